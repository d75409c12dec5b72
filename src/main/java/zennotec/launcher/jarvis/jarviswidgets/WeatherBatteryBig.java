/*
 * Shows the battery level once and the cached weather at creation, then requests fresh weather.
 * fetchWeather stores the city and hands the answer to a TouchListener, which calls showWeather
 * back on this activity. The city dialog hands its text field to WidgetClickListener2 objects for
 * the detect and apply buttons. onDestroy closes any open dialog and brings the home widget back
 * through ClockWeatherFragment.animateDetail.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.RadioCheckedListener;

import com.kwabenaberko.openweathermaplib.implementation.OpenWeatherMapHelper;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * Full-screen weather and battery page opened from the time and weather widget. A looping video
 * plays behind the city, temperature, condition and battery level; the city can be typed or found
 * by IP in a small dialog.
 */
public class WeatherBatteryBig extends AppCompatActivity {
    /**
     * A reference to this activity, set first in onCreate and used as the context in fetchWeather.
     */
    public WeatherBatteryBig activity;
    public VideoView videoView;
    public TextView cityText;
    public TextView temperatureText;
    public TextView conditionText;
    public TextView batteryText;
    public WaveLoadingView batteryWave;
    /** The city dialog while it is open. */
    public Dialog pendingTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().setNavigationBarColor(Color.BLACK);
        setContentView(R.layout.activity_weather_battery_big);

        videoView = findViewById(R.id.weather_big_video);
        cityText = findViewById(R.id.weather_big_city);
        temperatureText = findViewById(R.id.weather_big_temperature);
        conditionText = findViewById(R.id.weather_big_condition);
        batteryText = findViewById(R.id.weather_big_battery_text);
        batteryWave = findViewById(R.id.weather_big_battery_wave);
        TextView changeCity = findViewById(R.id.weather_big_change_city);
        View close = findViewById(R.id.weather_big_close);

        Typeface font = JarvisUtils.getFont(this);
        int color = JarvisUtils.getColor2(this);
        for (TextView text : new TextView[]{cityText, temperatureText, conditionText, batteryText, changeCity}) {
            text.setTypeface(font);
            text.setTextColor(color);
        }
        batteryWave.setWaveColor(JarvisUtils.scaleColor(0.8f, JarvisUtils.getColor1(this)));
        BatteryManager batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        // Read once at creation (0 to 100 percent); the wave and text do not follow later battery
        // changes while the page is open.
        int level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        batteryWave.setProgressValue(level);
        batteryText.setText(getString(R.string.battery_label) + " " + level + "%");

        String city = JarvisUtils.getWeatherCity(this);
        // Same cache format as the dashboard: a missing cache or a lone temperature yields one
        // element, so the condition falls back to "".
        String[] cached = MyApplication.getPreferences(this).getString("weather_temp_text", "!").split("//");
        showWeather(city, cached[0], cached.length > 1 ? cached[1] : "");
        // fetchWeather also writes the city back to the preferences before asking for it.
        fetchWeather(city);

        changeCity.setOnClickListener(v -> showCityDialog());
        close.setOnClickListener(v -> finish());

        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.weather_background));
        // Playback restarts are left to PlaybackRestartListener on completion.
        videoView.setOnCompletionListener(new PlaybackRestartListener(0, this));
        videoView.start();
    }

    /**
     * Dialog with a city field and the temperature unit: one button finds the city by IP, the other
     * applies the typed one.
     */
    public void showCityDialog() {
        // Each call builds a new dialog and replaces the field, so onDestroy can only close the
        // most recent one.
        pendingTask = new Dialog(this);
        pendingTask.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pendingTask.setContentView(R.layout.dialog_weather_city);
        // A transparent window background lets the dialog layout's own shape show without the
        // default frame.
        if (pendingTask.getWindow() != null) pendingTask.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        EditText input = pendingTask.findViewById(R.id.weather_city_input);
        Button detect = pendingTask.findViewById(R.id.weather_city_detect);
        Button apply = pendingTask.findViewById(R.id.weather_city_apply);
        // The current city is a hint, not text, so the field starts empty.
        input.setHint(JarvisUtils.getWeatherCity(this));
        RadioGroup unitGroup = pendingTask.findViewById(R.id.weather_unit_group);
        RadioButton unit = pendingTask.findViewById(JarvisUtils.isCelsius(this) ? R.id.celsius_radio : R.id.fahrenheit_radio);
        unit.setChecked(true);
        // Attached after the stored unit is shown, so showing it stores nothing.
        unitGroup.setOnCheckedChangeListener(new RadioCheckedListener(4, this));
        // Both buttons get the same EditText; the mode number chooses between detecting by IP (0)
        // and applying the typed city (1).
        detect.setOnClickListener(new WidgetClickListener2(this, input, 0));
        apply.setOnClickListener(new WidgetClickListener2(this, input, 1));
        pendingTask.show();
    }

    /** Stores the city as the weather city and asks OpenWeatherMap for it. */
    public void fetchWeather(String city) {
        // Empty input stores nothing and sends no request.
        if (city == null || city.isEmpty()) return;
        // The city is stored before the request, so it stays saved even when the request fails.
        JarvisUtils.setWeatherCity(activity, city);
        OpenWeatherMapHelper helper = new OpenWeatherMapHelper("YOUR_OPENWEATHERMAP_API_KEY");
        if (JarvisUtils.isCelsius(activity)) helper.setUnits("metric");
        else helper.setUnits("imperial");
        // Passing this activity as the screen makes TouchListener call showWeather here with the
        // answer.
        helper.getCurrentWeatherByCityName(city, new TouchListener(this, activity, city));
    }

    public void showWeather(String city, String temperature, String condition) {
        cityText.setText(city);
        temperatureText.setText(temperature);
        conditionText.setText(condition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video can stop while the activity is paused, so it is restarted here when not
        // playing.
        if (videoView != null && !videoView.isPlaying()) videoView.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing at destruction is dismissed so its window is not left attached to
        // a dead activity.
        if (pendingTask != null && pendingTask.isShowing()) pendingTask.dismiss();
        // The home widget was faded out when this page opened; it comes back now.
        ClockWeatherFragment.animateDetail(this, false);
    }
}
