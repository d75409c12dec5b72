/*
 * Shows a clock widget: an analog clock sized from the screen width, a line of text with the time
 * and weekday, a calendar, and two tinted buttons on a grid background. onAttach records the
 * screen size, and onCreateView then sizes the clock from it, so attach must run first.
 * onCreateView builds the views, fills the text once through updateTimeText, and starts a timer
 * that runs a ClockRefreshTask every second; onDestroy cancels that timer. The time text, its
 * Calendar and the 12/24-hour flag are static fields, so updateTimeText can be called without an
 * instance and writes to the text view of the most recently created view.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;

import com.leondzn.simpleanalogclock.SimpleAnalogClock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;

public class ClockFragment extends Fragment {
    public Context context ;

    public int screenWidth;
    public int screenHeight;

    public Timer tickTimer;

    public CalendarView calendarView;
    public ImageView backgroundImage;
    public ImageView firstButton;
    public ImageView secondButton;
    public static RelativeLayout clockLayout;

   public static TextView timeText;
   public static Calendar calendar ;
   public static boolean is13Hours ;
    public RelativeLayout clockContainer  ;
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;

        // These are the pixel sizes of the whole display. They are read here so they are set
        // before onCreateView computes the clock size and margin from them.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the per-second refresh so the timer's thread does not outlive the fragment. The
        // timer is null if no view was ever created.
        if (tickTimer != null) {
            tickTimer.cancel();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragmentclock, viewGroup, false);
        JarvisUtils.isDebugMode = false;

        calendarView = view.findViewById(R.id.clockCalendarView);
        backgroundImage = view.findViewById(R.id.clockBackgroundImage);
        clockContainer = view.findViewById(R.id.clockContainer);
        firstButton = view.findViewById(R.id.clockFirstButton);
        secondButton = view.findViewById(R.id.clockSecondButton);
        // These are static fields, so each new view replaces whatever references an earlier view
        // left there.
        clockLayout = view.findViewById(R.id.clock);
        timeText = view.findViewById(R.id.clockText);

        // MULTIPLY tints each button's drawable with the color from JarvisUtils.getColor2.
        firstButton.getDrawable().setColorFilter(JarvisUtils.getColor2(context), PorterDuff.Mode.MULTIPLY);
        secondButton.getDrawable().setColorFilter(JarvisUtils.getColor2(context), PorterDuff.Mode.MULTIPLY);

        // The clock is a square 30% of the screen width; for example, a 1080 px width gives 324
        // px. The margin is 1% of the screen height; for example, 1920 gives 19 after integer
        // division. The container sits above the calendar and is centred horizontally.
        int clockSize = (screenWidth * 30) / 100;

        RelativeLayout.LayoutParams clockLayoutParams = new RelativeLayout.LayoutParams(clockSize, clockSize);
        clockLayoutParams.addRule(RelativeLayout.ABOVE, calendarView.getId());
        clockLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int clockMargin = screenHeight / 100;
        clockLayoutParams.setMargins(0, clockMargin, 0, clockMargin);
        clockContainer.setLayoutParams(clockLayoutParams);

        backgroundImage.setBackgroundResource(R.drawable.jarvisgrid);

        // The analog clock is created in code and fills the fixed-size container through
        // MATCH_PARENT, so its size follows clockSize.
        SimpleAnalogClock clock = new SimpleAnalogClock(context);
        clockContainer.addView(clock);

        clock.r.setColorFilter(Color.WHITE);
        clock.s.setColorFilter(Color.WHITE);

        clock.t.setColorFilter(JarvisUtils.getColor2(context) );
        clock.q.setColorFilter(Color.parseColor("#222222") );

        clock.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        ((RelativeLayout.LayoutParams)clock.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);

        // Fills the text at once, rather than leaving it empty until the first timer tick one
        // second later.
        updateTimeText(context);

        timeText.setTypeface(JarvisUtils.getFont(context));
        timeText.setTextColor(JarvisUtils.getColor2(context));

        // onCreateView can run again when the view is recreated, and cancelling first keeps only
        // one timer alive.
        if (tickTimer != null) {
            tickTimer.cancel();
        }
        tickTimer = new Timer();
        // The first run comes after 1000 ms and then every 1000 ms, on the Timer's own background
        // thread.
        tickTimer.schedule(new ClockRefreshTask(this, clock), 1000, 1000);
        clockLayout.setOnClickListener(new AppLaunchClickListener(this, 0));//Clock
        firstButton.setOnClickListener(new AppLaunchClickListener(this, 1));
        secondButton.setOnClickListener(new AppLaunchClickListener(this, 2));

        return view;
    }
    /**
     * Returns early while no view has set timeText, or when context is null. It reads "time_12_24"
     * (default true) and stores the inverse in is13Hours. By default is13Hours is therefore false
     * and the 12-hour form is used; true gives the 24-hour form.
     */
    public static void updateTimeText(Context context){
        if( timeText == null )
            return ;
        if( context == null )
            return ;
        SharedPreferences settings = MyApplication.getPreferences(context);
        is13Hours = settings.getBoolean("time_12_24", true);
        is13Hours = !is13Hours ;
        if( timeText == null )
            return ;
            calendar = Calendar.getInstance();
        if( is13Hours ) {
            if( timeText == null )
                return ;
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
            Date d = calendar.getTime();
            String day = simpleDateformat.format(d.getTime());
            // HOUR_OF_DAY runs 0..23, and both fields are padded to two digits. For example, 9:05
            // gives "09:05 , " followed by the weekday name in the default locale.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            calendar.get(Calendar.AM_PM);
            StringBuilder timeBuilder = new StringBuilder("");
            if (hour < 10) {
                timeBuilder.append("0").append(hour);
            } else {
                timeBuilder.append(hour);
            }
            if (minute < 10) {
                timeBuilder.append(":0").append(minute);
            } else {
                timeBuilder.append(":").append(minute);
            }
            timeBuilder.append(" , " + day);
             timeText.setText(timeBuilder);
        } else {
            if( timeText == null )
                return ;
            SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // full day-of-week name
            Date d = calendar.getTime();
            String day = simpleDateformat.format(d.getTime());
            StringBuilder timeBuilder = new StringBuilder("");
            // HOUR runs 0..11, so noon and midnight are turned into 12, e.g. 12:30 PM gives
            // "12:30 PM , ...".
            int hour = calendar.get(Calendar.HOUR);
            if (hour == 0) hour = 12;
            int minute = calendar.get(Calendar.MINUTE);
            int amPmStatus = calendar.get(Calendar.AM_PM);
            if (hour < 10) {
                timeBuilder.append("0").append(hour);
            } else {
                timeBuilder.append(hour);
            }
            if (minute < 10) {
                timeBuilder.append(":0").append(minute);
            } else {
                timeBuilder.append(":").append(minute);
            }
            // AM_PM is 1 for PM. For example, 19:05 has HOUR 7 and gives "07:05 PM , ...".
            if (amPmStatus == 1) {
                timeBuilder.append(" PM");
            } else {
                timeBuilder.append(" AM");
            }
            timeBuilder.append(" , " + day);
             timeText.setText(timeBuilder);
        }

    }
}
