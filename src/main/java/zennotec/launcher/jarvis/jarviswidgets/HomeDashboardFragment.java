/*
 * Binds the dashboard views, gives each clickable view a listener object that holds this fragment
 * and a mode number, and shows the cached weather before any network answer. The lifecycle is
 * paired: onResume starts the clock, music and stopwatch loops on their handlers and registers
 * three receivers, and onPause removes exactly those callbacks and receivers. Weather goes from
 * fetchWeather to a TouchListener that stores the answer and calls showWeather here. The static
 * helpers at the end use only their arguments, not fragment state.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.analytics.CallbackAdapter;
import app.analytics.TimerTickRunnable;
import app.search.ui.MultiModeTouchListener;

import zennotec.launcher.jarvis.JarvisBackgroundTask;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.utils.BoltWaveProgressView;
import zennotec.launcher.jarvis.utils.CircularVisualizerView;
import zennotec.launcher.jarvis.utils.VerticalArcProgressView;

import com.kwabenaberko.openweathermaplib.implementation.OpenWeatherMapHelper;

import java.util.Locale;

import callbacks.CallbackArgs;

/**
 * The "info widget" home page: clock with a 12/24-hour popup, ringer mode, weather with a city and
 * unit picker, battery arc, wave and details, a stopwatch, storage and RAM details and a turning
 * music icon. The click handlers live in WidgetClickListener, WidgetActionClickListener and the
 * classes they use; this fragment holds the views and the state they share.
 */
public class HomeDashboardFragment extends Fragment {
    public Context context;
    public AudioManager audioManager;

    // clock
    public ConstraintLayout clockContainer;
    public TextView clockText;
    /** The AM/PM label next to the clock. */
    public TextView amPmText;
    public ImageView calendarIcon;
    public ImageView soundModeIcon;
    /**
     * Starts as 12-hour but is overwritten from "time_12_24" on every onResume, so this initial
     * value only holds until the first resume.
     */
    public boolean use12HourClock = true;
    /**
     * All three handlers post to the main looper, so the runnables can touch views directly; each
     * has its own handler so one loop can be removed without touching the others.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Replaced with a new ClockUpdateRunnable on each onResume; the field keeps the current one so
     * onPause can remove it.
     */
    public Runnable clockUpdateRunnable;

    // weather
    public View weatherLayout;
    public ImageView weatherIcon;
    public TextView cityText;
    public TextView temperatureText;
    public TextView conditionText;

    // battery
    public VerticalArcProgressView arcProgressView;
    public BoltWaveProgressView batteryWaveView;
    /** Shows the battery level in percent. */
    public TextView batteryPercentText;
    /** Shows the charging status. */
    public TextView batteryStatusText;
    /** Shows the battery temperature. */
    public TextView batteryTemperatureText;
    public BatteryStatusReceiver temperatureReceiver;
    public BatteryStatusReceiver ringerReceiver;
    public BatteryStatusReceiver batteryReceiver;

    // stopwatch
    public TextView stopwatchText;
    public ImageView stopwatchToggle;
    public ImageView stopwatchReset;
    public CircularVisualizerView circularVisualizer;
    /**
     * Stopwatch state lives here rather than in the views, so a paused fragment resumes the tick
     * only when this flag is still set.
     */
    public boolean stopwatchRunning;
    public long stopwatchElapsed;
    public long stopwatchStart;
    public int visualizerIndex;
    public final Handler stopwatchHandler = new Handler(Looper.getMainLooper());
    public Runnable stopwatchTick;

    // storage, RAM and music
    public TextView storageText;
    public TextView ramText;
    public View musicIcon;
    public final Handler dateHandler = new Handler(Looper.getMainLooper());
    public Runnable musicRunnable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs context, which onAttach sets before onCreate runs.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Created once here and reposted on resume, so the same runnable object is what onPause
        // removes.
        stopwatchTick = new TimerTickRunnable(this);
        musicRunnable = new ClockUpdateRunnable(this, 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_dashboard, container, false);
        clockContainer = view.findViewById(R.id.dash_clock_container);
        clockText = view.findViewById(R.id.dash_clock_text);
        amPmText = view.findViewById(R.id.dash_am_pm);
        calendarIcon = view.findViewById(R.id.dash_calendar_icon);
        soundModeIcon = view.findViewById(R.id.dash_sound_mode);
        weatherLayout = view.findViewById(R.id.dash_weather_layout);
        weatherIcon = view.findViewById(R.id.dash_weather_icon);
        cityText = view.findViewById(R.id.dash_city);
        temperatureText = view.findViewById(R.id.dash_temperature);
        conditionText = view.findViewById(R.id.dash_condition);
        arcProgressView = view.findViewById(R.id.dash_battery_arc);
        batteryWaveView = view.findViewById(R.id.dash_battery_wave);
        batteryPercentText = view.findViewById(R.id.dash_battery_percent);
        batteryStatusText = view.findViewById(R.id.dash_battery_status);
        batteryTemperatureText = view.findViewById(R.id.dash_battery_temperature);
        stopwatchText = view.findViewById(R.id.dash_stopwatch_text);
        stopwatchToggle = view.findViewById(R.id.dash_stopwatch_toggle);
        stopwatchReset = view.findViewById(R.id.dash_stopwatch_reset);
        circularVisualizer = view.findViewById(R.id.dash_stopwatch_visualizer);
        storageText = view.findViewById(R.id.dash_storage);
        ramText = view.findViewById(R.id.dash_ram);
        musicIcon = view.findViewById(R.id.dash_music_icon);

        clockText.setOnClickListener(new WidgetActionClickListener(this, 2));
        soundModeIcon.setOnClickListener(new WidgetClickListener(this, 1));
        weatherLayout.setOnClickListener(new WidgetClickListener(this, 0));
        cityText.setOnClickListener(new WidgetClickListener(this, 2));
        stopwatchToggle.setOnClickListener(new WidgetActionClickListener(this, 0));
        stopwatchReset.setOnClickListener(new WidgetActionClickListener(this, 1));
        storageText.setOnClickListener(new WidgetActionClickListener(this, 3));
        ramText.setOnClickListener(new WidgetActionClickListener(this, 4));
        arcProgressView.setOnClickListener(new WidgetActionClickListener(this, 5));
        batteryWaveView.setOnTouchListener(new MultiModeTouchListener(2, this));

        // Must run after every findViewById above, because applyTheme dereferences each view and a
        // missing id would throw.
        applyTheme();
        stopwatchText.setText("00:00:00");

        // Until the city has been found by IP, the lookup runs first and fetches the weather itself.
        if (!MyApplication.getPreferences(context).getBoolean("weather_city_fetch", false)) {
            // The task gets a CallbackAdapter with mode 10 and this fragment; per the comment
            // above, that path fetches the weather itself, so no fetchWeather call is made here.
            new JarvisBackgroundTask(new CallbackAdapter(10, this)).execute();
        } else {
            String city = JarvisUtils.getWeatherCity(context);
            // Cache format is "temperature//condition". For "21°C//clear sky" the split gives
            // ["21°C", "clear sky"]; for "21°C//" Java drops the trailing empty string and gives
            // ["21°C"], and with no cache the default "!" also gives one element, hence the length
            // check on the next line.
            String[] cached = MyApplication.getPreferences(context).getString("weather_temp_text", "!").split("//");
            showWeather(city, cached[0], cached.length > 1 ? cached[1] : "");
            // The cached text is shown first, so the page is filled while this request is in
            // flight.
            fetchWeather(context, city);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on each resume so a change of the 12/24 setting made while paused applies at
        // once.
        use12HourClock = MyApplication.getPreferences(context).getBoolean("time_12_24", true);
        // Removing the old runnable before posting a new one keeps only one clock loop alive even
        // if onResume runs twice without an onPause in between.
        mainHandler.removeCallbacks(clockUpdateRunnable);
        clockUpdateRunnable = new ClockUpdateRunnable(this, 2);
        mainHandler.post(clockUpdateRunnable);
        dateHandler.removeCallbacks(musicRunnable);
        dateHandler.post(musicRunnable);
        // The tick is reposted only while running; when stopped, the elapsed time stays in the
        // fields and the text is left as it is.
        if (stopwatchRunning) {
            stopwatchHandler.removeCallbacks(stopwatchTick);
            stopwatchHandler.post(stopwatchTick);
        }
        // Fresh receivers on every resume; they must be the same objects onPause unregisters,
        // since unregistering a receiver that is not registered throws IllegalArgumentException.
        temperatureReceiver = new BatteryStatusReceiver(this, 0);
        batteryReceiver = new BatteryStatusReceiver(this, 2);
        ringerReceiver = new BatteryStatusReceiver(this, 1);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last battery
        // state at once and the battery views fill without waiting for a change.
        context.registerReceiver(temperatureReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        context.registerReceiver(ringerReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
        // Ringer changes made while paused were not received, so the icon is refreshed here
        // directly.
        updateSoundModeIcons();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clock, music and stopwatch callbacks are all removed, so no loop keeps touching views
        // while the page is not visible.
        mainHandler.removeCallbacks(clockUpdateRunnable);
        dateHandler.removeCallbacks(musicRunnable);
        stopwatchHandler.removeCallbacks(stopwatchTick);
        context.unregisterReceiver(temperatureReceiver);
        context.unregisterReceiver(batteryReceiver);
        context.unregisterReceiver(ringerReceiver);
    }

    /** Colours and font of the current theme on every text and icon of the page. */
    public void applyTheme() {
        Typeface font = JarvisUtils.getFont(context);
        int color1 = JarvisUtils.getColor1(context);
        int color2 = JarvisUtils.getColor2(context);
        TextView[] texts = {clockText, amPmText, cityText, temperatureText, conditionText, batteryPercentText, batteryStatusText, batteryTemperatureText, stopwatchText, storageText, ramText};
        for (TextView text : texts) {
            text.setTypeface(font);
            text.setTextColor(color2);
        }
        ImageView[] icons = {calendarIcon, soundModeIcon, stopwatchToggle, stopwatchReset};
        for (ImageView icon : icons) {
            icon.setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
        }
        // musicIcon is typed as View, so it is tinted only when the layout makes it an ImageView.
        if (musicIcon instanceof ImageView) ((ImageView) musicIcon).setColorFilter(color1, PorterDuff.Mode.SRC_ATOP);
        batteryWaveView.setWaveColor(color2);
        circularVisualizer.setHighlightColor(color2);
    }

    /** Shows the icon of the current ringer mode. */
    public void updateSoundModeIcons() {
        // Returns without change when called before the views or the audio manager exist.
        if (soundModeIcon == null || audioManager == null) return;
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                soundModeIcon.setImageResource(R.drawable.ic_ringer_silent);
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                soundModeIcon.setImageResource(R.drawable.ic_ringer_vibrate);
                break;
            default:
                // Normal mode and any other value the manager returns both get the normal icon.
                soundModeIcon.setImageResource(R.drawable.ic_ringer_normal);
                break;
        }
    }

    /** Asks OpenWeatherMap for the city in the stored unit; the answer comes to showWeather. */
    public void fetchWeather(Context context, String city) {
        // A null city or context makes no request, so the cached text stays.
        if (context == null || city == null) return;
        OpenWeatherMapHelper helper = new OpenWeatherMapHelper("YOUR_OPENWEATHERMAP_API_KEY");
        // The unit chosen here decides the number that comes back; TouchListener reads the same
        // setting to pick the °C or °F sign, so both must follow isCelsius.
        if (JarvisUtils.isCelsius(context)) helper.setUnits("metric");
        else helper.setUnits("imperial");
        // Passing this fragment as the screen makes TouchListener route the answer to showWeather
        // below after writing the cache.
        helper.getCurrentWeatherByCityName(city, new TouchListener(this, context, city));
    }

    public void showWeather(String city, String temperature, String condition) {
        // The answer can arrive when cityText has not been bound, and then nothing is shown; the
        // stored cache still gets the value.
        if (cityText == null) return;
        cityText.setText(city);
        temperatureText.setText(temperature);
        conditionText.setText(condition);
        // The image is set again before tinting, so each call tints a freshly loaded drawable.
        weatherIcon.setImageResource(R.drawable.ic_weather);
        new TintApplier(new CallbackArgs(this, context)).applyTint(weatherIcon.getDrawable());
    }

    public void launchIntent(Intent intent) {
        // Fragment.startActivity throws IllegalStateException when the fragment is not attached to
        // an activity.
        startActivity(intent);
    }

    /** Turns the text once around its horizontal axis, as a flip. */
    public static void flipTextView(TextView textView) {
        if (textView == null) return;
        // Without this reset a second flip would animate from 360 to 360 and not move, so each
        // call starts from 0.
        textView.setRotationX(0f);
        textView.animate().rotationX(360f).setDuration(300L);
    }

    /** Bytes as a short size, e.g. 1536 gives "1.5 KB" and 3221225472 gives "3.0 GB". */
    public static String formatStorageSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        // Stops at TB, so very large values stay in TB, e.g. 2^51 bytes gives "2048.0 TB"; zero or
        // negative input skips the loop and prints with "B", e.g. "0.0 B".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Uses the default locale, so the decimal separator can be a comma.
        return String.format(Locale.getDefault(), "%.1f %s", size, units[unit]);
    }

    /**
     * Shows the text in a small popup under the anchor, with a button that closes the popup and
     * runs the action (which opens the matching system settings).
     */
    public static void showAnchoredPopup(View anchor, Context context, String text, Runnable action) {
        // Padding, radius and stroke scale with screen width. On a 1080 px wide screen, integer
        // math gives horizontal padding 43, vertical padding 32, corner radius 32 and stroke 3 px.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(4 * width / 100, 3 * width / 100, 4 * width / 100, 3 * width / 100);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#EE111111"));
        background.setCornerRadius(3 * width / 100);
        background.setStroke(width / 300, JarvisUtils.getColor1(context));
        layout.setBackground(background);

        Typeface font = JarvisUtils.getFont(context);
        TextView info = new TextView(context);
        info.setText(text);
        info.setTypeface(font);
        info.setTextColor(JarvisUtils.getColor2(context));
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        layout.addView(info);

        TextView button = new TextView(context);
        button.setText(R.string.open_settings);
        button.setTypeface(font);
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 2 * width / 100, 0, 2 * width / 100);
        button.setBackgroundColor(JarvisUtils.getScaledColor1(context, 0.5f));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(0, 2 * width / 100, 0, 0);
        layout.addView(button, buttonParams);

        // The last argument makes the popup focusable, so it gets touches and the back key;
        // outside touches then close it.
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(12.0F);
        button.setOnClickListener(v -> {
            // Dismissed before the action runs, so the popup is not left over the settings screen
            // that the action opens.
            popupWindow.dismiss();
            action.run();
        });
        // Shown 8 px below the anchor's bottom edge, left-aligned with it.
        popupWindow.showAsDropDown(anchor, 0, 8);
    }
}
