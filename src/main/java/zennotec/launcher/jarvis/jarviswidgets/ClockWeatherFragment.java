/*
 * Home-screen widget fragment that shows the time, date, a seven-day strip, battery level and
 * weather. onCreateView binds the views into static fields, so the static helpers (updateTime,
 * fetchWeather, animateDetail, applyClockAnimation) can reach whichever view was inflated last. It
 * then themes the views and starts a Timer that ticks every second. onResume rebuilds the weekday
 * strip, refreshes the time and requests new weather on every eleventh resume. A local broadcast
 * receiver is registered in onCreate and removed in onDestroy, and onDestroy also stops the timer.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import app.analytics.CallbackAdapter;
import app.analytics.UiActionRunnable;

import receivers.DoStuffReceiver;

import app.tasks4.PostRunnable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zennotec.launcher.jarvis.AppPopupHelper;
import zennotec.launcher.jarvis.DelayedAction;
import zennotec.launcher.jarvis.DeferredActionRunnable;
import zennotec.launcher.jarvis.DelayedTask;
import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.JarvisBackgroundTask;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

import com.kwabenaberko.openweathermaplib.implementation.OpenWeatherMapHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import me.itangqi.waveloadingview.WaveLoadingView;

public class ClockWeatherFragment extends androidx.fragment.app.Fragment {
    /**
     * Static views are shared across instances; each call to onCreateView overwrites them, and the
     * static helpers check timeText for null to tell whether any view exists yet.
     */
    public static TextView conditionText, dateText, cityText, temperatureText, amPmText;
    public static TextView batteryText, timeText;
    public static RelativeLayout weatherLayout, infoLayout;
    public ImageView logoImage;
    public static WaveLoadingView batteryWave;
    public Timer tickTimer;
    public FrameLayout frameLayout;
    public static ImageView clockImage;
    public RelativeLayout launcherLayout;
    /**
     * Set in onCreate from the display metrics and used later to size margins, corner radii and
     * the strip height in pixels.
     */
    public static int screenWidth, screenHeight;
    public static LinearLayout weekStrip, weekStripBackground;
    public Context context;
    public static ConstraintLayout rootLayout;
    /**
     * Written by updateTime from the "time_12_24" preference, with the meaning inverted: a stored
     * true means 12-hour display, so this becomes false.
     */
    public static boolean use24Hour;
    /**
     * The Calendar snapshot taken on the most recent updateTime call.
     */
    public static Calendar now;

    /**
     * Reads the "clockAnim" preference (default true) and either starts the rotate animation on
     * the clock image or clears any animation that is running; it does nothing until a view has
     * been inflated.
     */
    public static void applyClockAnimation(Context context) {
        if (clockImage != null) {
            boolean animation = MyApplication.getPreferences(context).getBoolean("clockAnim", true);
            if (animation) {
                Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);
                // With fill-after off, the image returns to its original state when the animation
                // ends.
                rotate.setFillAfter(false);
                rotate.setInterpolator(new LinearInterpolator());
                clockImage.startAnimation(rotate);
            } else {
                clockImage.clearAnimation();
            }
        }
    }

    /**
     * Requests the current weather for a city by name only once a view exists (timeText not null)
     * and a context is given. Units follow the Celsius setting, metric or imperial, and the result
     * is delivered to a TouchListener that holds the context and the city.
     */
    public static void fetchWeather(Context context, String city) {
        if (timeText != null) {
            if(context == null) return;
            OpenWeatherMapHelper helper = new OpenWeatherMapHelper("YOUR_OPENWEATHERMAP_API_KEY");
            if (JarvisUtils.isCelsius(context)) helper.setUnits("metric");
            else helper.setUnits("imperial");
            helper.getCurrentWeatherByCityName(city, new TouchListener(context, city));
        }
    }

    /**
     * When bool is true, fades the time, AM/PM, info and weather views to 0 and animates the swipe
     * catcher through HomeFragment; when false, returns the swipe catcher to scale 1 and offset 0
     * and fades the views back to 1. Both branches dismiss any popup first and do nothing more if
     * swipeCatcher is null. The static views must already be bound.
     */
    public static void animateDetail(Context context, boolean bool) {
        if (bool) {
            AppPopupHelper.dismissPopup();
            if (HomeFragment.swipeCatcher != null) {
                HomeFragment.animateFolderPreview(HomeFragment.swipeCatcher, cityText, true, null, 30);
                timeText.animate().alpha(0).setDuration(250);
                amPmText.animate().alpha(0).setDuration(250);
                infoLayout.animate().alpha(0).setDuration(250);
                // The end action is attached to the weather fade only, so it runs after that 250
                // ms fade finishes; DeferredActionRunnable gets code 2.
                weatherLayout.animate().withEndAction(new DeferredActionRunnable(context, 2)).alpha(0).setDuration(250);
            }
        } else {
            AppPopupHelper.dismissPopup();
            if (HomeFragment.swipeCatcher != null) {
                View v = HomeFragment.swipeCatcher;
                // animate() returns the same animator for the view each time, so these four
                // property changes run together over 300 ms.
                v.animate().scaleX(1F).setDuration(300);
                HomeFragment.swipeCatcher.animate().scaleY(1F).setDuration(300);
                HomeFragment.swipeCatcher.animate().translationX(0).setDuration(300);
                HomeFragment.swipeCatcher.animate().translationY(0).setDuration(300);
                timeText.animate().alpha(1).setDuration(250);
                amPmText.animate().alpha(1).setDuration(250);
                infoLayout.animate().alpha(1).setDuration(250);
                weatherLayout.animate().withEndAction(new UiActionRunnable(12)).alpha(1).setDuration(250);
            }
        }
    }

    /**
     * Formats the current time into timeText. It uses zero-padded HH:mm when 24-hour mode is on
     * and hides AM/PM; otherwise it uses hh:mm and shows AM or PM.
     */
    public static void updateTime(Context context) {
        if (timeText != null) {
            if (context != null) {
                boolean hr_24 = MyApplication.getPreferences(context).getBoolean("time_12_24", true);
                if (hr_24) use24Hour = false;
                else use24Hour = true;
                if (timeText != null) {
                    now = Calendar.getInstance();
                    if (use24Hour) {
                        if (timeText != null) {
                            int hour = now.get(Calendar.HOUR_OF_DAY);
                            int minute = now.get(Calendar.MINUTE);
                            // The return value is discarded; only the 12-hour branch uses AM_PM.
                            now.get(Calendar.AM_PM);
                            StringBuilder str = new StringBuilder("");
                            // Both fields are padded to two digits, e.g. 9:05 becomes "09:05" and
                            // 14:30 stays "14:30".
                            if (hour < 10) str.append("0").append(hour);
                            else str.append(hour);
                            if (minute < 10) str.append(":0").append(minute);
                            else str.append(":").append(minute);
                            timeText.setText(str);
                            if (amPmText != null) amPmText.setVisibility(View.GONE);
                        }
                    } else {
                        if (timeText != null) {
                            StringBuilder str = new StringBuilder("");
                            // HOUR runs 0 to 11, so 13:07 gives 1 and is shown as "01:07" PM, and
                            // 00:30 gives 0, which becomes 12, shown as "12:30" AM.
                            int hh = now.get(Calendar.HOUR);
                            int mm = now.get(Calendar.MINUTE);
                            int amPm = now.get(Calendar.AM_PM);
                            // Calendar.HOUR reports twelve o'clock as 0
                            if (hh == 0) hh = 12;
                            if (hh < 10) str.append("0").append(hh);
                            else str.append(hh);
                            if (mm < 10) str.append(":0").append(mm);
                            else str.append(":").append(mm);
                            if (amPmText != null) amPmText.setVisibility(View.VISIBLE);
                            if (amPm == Calendar.PM) {
                                if (amPmText != null) amPmText.setText("PM");
                            } else {
                                if (amPmText != null) amPmText.setText("AM");
                            }
                            timeText.setText(str);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onPause() {
        // Stops the strip animator and resets the day labels' offsets before the fragment pauses,
        // so no animation keeps running while it is off screen.
        resetAnimations();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Builds labels for the seven days from three days ago to three days ahead, with today in
        // the middle.
        Calendar dayCalendar = Calendar.getInstance();

        Calendar w1dayCalendar = Calendar.getInstance();
        Calendar w2dayCalendar = Calendar.getInstance();
        Calendar a1dayCalendar = Calendar.getInstance();
        Calendar a2dayCalendar = Calendar.getInstance();
        Calendar w3dayCalendar = Calendar.getInstance();
        Calendar a3dayCalendar = Calendar.getInstance();
        Date date = dayCalendar.getTime();
        w1dayCalendar.add(Calendar.DATE, -1);
        w2dayCalendar.add(Calendar.DATE, -2);
        w3dayCalendar.add(Calendar.DATE, -3);
        a1dayCalendar.add(Calendar.DATE, +1);
        a2dayCalendar.add(Calendar.DATE, +2);
        a3dayCalendar.add(Calendar.DATE, +3);
        Date weekday1 = w1dayCalendar.getTime();
        Date weekday2 = w2dayCalendar.getTime();
        Date weekday3 = a1dayCalendar.getTime();
        Date weekday4 = a2dayCalendar.getTime();
        Date weekday0 = w3dayCalendar.getTime();
        Date weekday5 = a3dayCalendar.getTime();
        // Today uses the full weekday name and the other days use short names, all in the default
        // locale.
        String day_of_week = new SimpleDateFormat("EEEE").format(date.getTime());
        String w1day_of_week = new SimpleDateFormat("EEE").format(weekday1.getTime());
        String w2day_of_week = new SimpleDateFormat("EEE").format(weekday2.getTime());
        String a1day_of_week = new SimpleDateFormat("EEE").format(weekday3.getTime());
        String a2day_of_week = new SimpleDateFormat("EEE").format(weekday4.getTime());
        String w3day_of_week = new SimpleDateFormat("EEE").format(weekday0.getTime());
        String a3day_of_week = new SimpleDateFormat("EEE").format(weekday5.getTime());
        String day = new SimpleDateFormat("EEEE").format(date.getTime());
        // "dd" is zero-padded, so the date line reads like "March 05 Tuesday".
        String date_of_month = (String) DateFormat.format("dd", date);
        String month = (String) DateFormat.format("MMMM", date);
        String year = String.valueOf(dayCalendar.get(Calendar.YEAR));
        dateText.setGravity(Gravity.CENTER);
        dateText.setText(month + " " + date_of_month + " " + day);
        List<String> daysList = new ArrayList<>();
        int x = 0;
        daysList.add(w3day_of_week);
        daysList.add(w2day_of_week);
        daysList.add(w1day_of_week);
        daysList.add(day_of_week);
        daysList.add(a1day_of_week);
        daysList.add(a2day_of_week);
        daysList.add(a3day_of_week);
        int len = 7;
        // Clears the previous labels so that repeated resumes do not stack up extra copies of the
        // strip.
        weekStrip.removeAllViews();
        weekStrip.setOnClickListener(new ZoomCalendarHolder(this, 0));
        while (x < daysList.size()) {
            TextView weekdayText = new TextView(context);
            String day_o_w = daysList.get(x);
            weekdayText.setText(day_o_w);
            Typeface font = JarvisUtils.getFont(context);
            weekdayText.setTypeface(font);
            weekdayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are pixel fractions of the screen width: on a 1080 px wide screen, 2 * 1080
            // / 100 = 21 px on each side and 1080 / 100 = 10 px above and below.
            params.setMargins(2 * screenWidth / 100, screenWidth / 100, 2 * screenWidth / 100, screenWidth / 100);
            weekdayText.setLayoutParams(params);
            weekStrip.addView(weekdayText);
            // Index 3 is today, which gets the second theme colour and 18 sp text.
            if (x == 3) {
                weekdayText.setTextColor(JarvisUtils.getColor2(context));
                weekdayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                weekdayText.setTextColor(JarvisUtils.getColor1(context));
            }
            // days further from today are smaller and fainter
            int half = len / 2;
            // With len 7, half is 3: indexes 0 and 6 get alpha 0.5 at 11 sp, 1 and 5 get 0.7 at 13
            // sp, and 2 and 4 get 0.8 at 15 sp. Index 3 matches none of these, so today keeps full
            // alpha at 18 sp.
            if (x == 0 || x == len - 1) {
                weekdayText.setAlpha((float) 0.5);
                weekdayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            }
            if (x == 1 || x == half + 2) {
                weekdayText.setAlpha((float) 0.7);
                weekdayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            }
            if (x == 2 || x == half + 1) {
                weekdayText.setAlpha((float) 0.8);
                weekdayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            x++;
        }
        // Any running animation is reset before a new PostRunnable (code 16) is queued on the
        // strip; the runnable waits in the view's message queue and runs after this method
        // returns.
        if (weekStrip != null && weekStrip.getChildCount() != 0) {
            resetAnimations();
            weekStrip.post(new PostRunnable(16, this));
        }
        updateTime(context);
        // The weather is fetched only when the counter passes 10, so the first fetch comes on the
        // eleventh resume of this instance and then on every eleventh after that.
        refreshCounter++;
        if (refreshCounter > 10) {
            refreshCounter = 0;
            fetchWeather(context, JarvisUtils.getWeatherCity(context));
        }
    }

    /**
     * Per-instance counter, so it starts again at 0 for each new fragment object.
     */
    public int refreshCounter = 0;


    /**
     * Applies the theme font and colours to every bound view and tints the strip, its background,
     * the launcher button and the clock image with multiply colour filters. It then reads the
     * battery capacity percentage, e.g. 57, into the wave and the label "<battery_label> 57%".
     * Every view except batteryWave must already be bound, so it is called from onCreateView after
     * findViewById.
     */
    public final void applyTheme() {
        Typeface font = JarvisUtils.getFont(context);
        int clockColor = JarvisUtils.getColor2(context);
        timeText.setTypeface(font);
        timeText.setTextColor(clockColor);
        temperatureText.setTypeface(font);
        temperatureText.setTextColor(clockColor);
        conditionText.setTypeface(font);
        conditionText.setTextColor(clockColor);
        batteryText.setTypeface(font);
        batteryText.setTextColor(JarvisUtils.getColor2(context));
        dateText.setTypeface(font);
        cityText.setTypeface(font);
        cityText.setTextColor(clockColor);
        dateText.setTextColor(clockColor);
        amPmText.setTypeface(font);
        amPmText.setTextColor(clockColor);
        weekStrip.setBackgroundResource(R.drawable.week_strip);
        weekStripBackground.setBackgroundResource(R.drawable.week_strip_background);
        // Each strip filter colour is a theme colour passed through scaleColor with factor 0.6;
        // the strip uses colour 1 and its background uses colour 2.
        weekStrip.getBackground().setColorFilter(JarvisUtils.scaleColor(0.6f, JarvisUtils.getColor1(context)), PorterDuff.Mode.MULTIPLY);
        weekStripBackground.getBackground().setColorFilter(JarvisUtils.scaleColor(0.6f, JarvisUtils.getColor2(context)), PorterDuff.Mode.MULTIPLY);
        launcherLayout.getBackground().setColorFilter(JarvisUtils.getColor1(context), PorterDuff.Mode.MULTIPLY);
        clockImage.getDrawable().setColorFilter(JarvisUtils.getColor2(context), PorterDuff.Mode.MULTIPLY);
        if(batteryWave != null) {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            int batLevel = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            batteryWave.setProgressValue(batLevel);
            batteryText.setText(context.getString(R.string.battery_label) + " " + batLevel + "%");
        }
    }

    /**
     * Cancels the strip animator and sets it to null, so a second call skips the cancel, then
     * moves every day label back to zero translation.
     */
    public final void resetAnimations() {
        if(animator != null) {
            animator.cancel();
            animator = null;
        }
        if (weekStrip != null) {
            int x = 0;
            while (x < weekStrip.getChildCount()) {
                View text = weekStrip.getChildAt(x);
                text.setTranslationX(0);
                text.setTranslationY(0);
                x++;
            }
        }
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // The stored context is what onCreateView, onResume and applyTheme use; the fragment
        // lifecycle calls onAttach before those methods.
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Local broadcasts with the action "apply_theme_widget" reach themeReceiver from this
        // point until onDestroy unregisters it; the two calls must stay paired.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(themeReceiver, new IntentFilter("apply_theme_widget"));
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Receiver built with code 5 and this fragment; it is created with the instance so that it is
     * ready for registration in onCreate.
     */
    public final DoStuffReceiver themeReceiver = new DoStuffReceiver(5, this);
    /**
     * Cancelled and cleared by resetAnimations; it is null whenever no strip animation is active.
     */
    public ValueAnimator animator;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(themeReceiver);
        if (tickTimer != null) {
            // Stops the once-per-second task started in onCreateView so that it no longer fires
            // after the fragment is destroyed.
            tickTimer.cancel();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // Inflates the layout and rebinds the static view fields, replacing any that belong to an
        // earlier view.
        View inflate = layoutInflater.inflate(R.layout.fragment_clock_weather, viewGroup, false);
        rootLayout = inflate.findViewById(R.id.root_layout);
        timeText = inflate.findViewById(R.id.text_time);
        conditionText = inflate.findViewById(R.id.text_weather_condition);
        dateText = inflate.findViewById(R.id.text_date);
        cityText = inflate.findViewById(R.id.text_city);
        temperatureText = inflate.findViewById(R.id.text_weather_temp_dynamic);
        amPmText = inflate.findViewById(R.id.text_am_pm);
        weatherLayout = inflate.findViewById(R.id.layout_weather);
        batteryWave = inflate.findViewById(R.id.waveloadingview);
        batteryText = inflate.findViewById(R.id.text_battery_level);
        logoImage = inflate.findViewById(R.id.image_logo_jarvis);
        infoLayout = inflate.findViewById(R.id.layout_info);
        frameLayout = inflate.findViewById(R.id.frame_layout_time);
        launcherLayout = inflate.findViewById(R.id.layout_launcher);
        clockImage = inflate.findViewById(R.id.image_clock);
        weekStrip = inflate.findViewById(R.id.calendar_strip);
        weekStripBackground = inflate.findViewById(R.id.background_calendar);
        // Large-screen configurations get bigger time and AM/PM text.
        boolean largeScreen = context.getResources().getBoolean(R.bool.is_large_screen);
        if (largeScreen) {
            timeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 35);
            amPmText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }
        // The strip and its background share one params object, 8% of the screen height tall, e.g.
        // 160 px on a 2000 px tall screen.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8 * screenHeight / 100);
        weekStrip.setLayoutParams(params);
        weekStripBackground.setLayoutParams(params);
        applyTheme();
        updateTime(context);
        // A recreated view cancels the earlier timer first, so only one ticking task runs per
        // fragment.
        if (tickTimer != null) {
            tickTimer.cancel();
        }
        tickTimer = new Timer();
        // First tick after 500 ms, then every 1000 ms on the Timer's own thread; DelayedTask
        // receives code 1 and this fragment.
        tickTimer.scheduleAtFixedRate(new DelayedTask(1, this), 500, 1000);
        batteryWave.setWaveColor(JarvisUtils.scaleColor(0.8f, JarvisUtils.getColor1(context)));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#222222"));
        gradientDrawable.setCornerRadius(3 * screenWidth / 100);
        batteryWave.setBackground(gradientDrawable);
        logoImage.getDrawable().setColorFilter(Color.parseColor("#efefef"), PorterDuff.Mode.MULTIPLY);
        weatherLayout.setOnClickListener(new ZoomCalendarHolder(this, 1));
        infoLayout.setOnClickListener(new ZoomCalendarHolder(this, 2));
        launcherLayout.setOnClickListener(new ZoomCalendarHolder(this, 3));
        // When "weather_city_fetch" is false, a JarvisBackgroundTask runs with a CallbackAdapter
        // (code 11); otherwise the saved city and the cached weather are shown at once.
        boolean refresh = MyApplication.getPreferences(context).getBoolean("weather_city_fetch", false);
        if (!refresh) {
            CallbackAdapter postRunnable = new CallbackAdapter(11, this);
            JarvisBackgroundTask task = new JarvisBackgroundTask(postRunnable);
            task.execute();
        } else {
            cityText.setText(JarvisUtils.getWeatherCity(context));
            String weatherString = MyApplication.getPreferences(context).getString("weather_temp_text", "!");
            // The cached text holds the temperature and the condition separated by "//". The
            // default "!" splits into a single element, which shows "!" and triggers a fresh fetch
            // for the saved city.
            String[] arrSplit = weatherString.split("//");
            if (arrSplit.length > 1) {
                temperatureText.setText(arrSplit[0]);
                conditionText.setText(arrSplit[1]);
            } else {
                temperatureText.setText("!");
                fetchWeather(context, JarvisUtils.getWeatherCity(context));
            }
        }
        // DelayedAction (code 25) runs once, 3 seconds later, on the looper of the thread that
        // builds the view.
        new Handler().postDelayed(new DelayedAction(25, this), 3000);
        applyClockAnimation(context);
        return inflate;
    }
}//date,time,clock, battery level, weather
