package zennotec.launcher.jarvis.jarviswidgets;

import android.content.Context;
import android.util.Log;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MyApplication;

import com.kwabenaberko.openweathermaplib.implementation.callback.CurrentWeatherCallback;
import com.kwabenaberko.openweathermaplib.model.currentweather.CurrentWeather;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Receives a current-weather answer for one city. It stores the result as "temperature//condition"
 * in "weather_temp_text" together with the update time, and shows it on the screen that asked: the
 * time and weather widget when no screen is given, else the dashboard fragment or the big weather
 * screen.
 */
public final class TouchListener implements CurrentWeatherCallback {
    /**
     * Null means the time and weather widget. Any other type also falls to the widget branch.
     */
    public final Object screen;
    public final Context context;
    public final String city;

    public TouchListener(Context context, String city) {
        this(null, context, city);
    }

    public TouchListener(Object screen, Context context, String city) {
        this.screen = screen;
        this.context = context;
        this.city = city;
    }

    @Override
    public final void onSuccess(CurrentWeather currentWeather) {
        // With no context, nothing is stored or shown.
        if (context == null) return;
        // The temperature comes in the units asked for, so the sign follows the same setting.
        String temperature = Math.round(currentWeather.getMain().getTemp()) + (JarvisUtils.isCelsius(context) ? "°C" : "°F");
        // An empty weather list gives an empty condition. The stored text then ends in "//", and
        // readers handle this through the split length.
        String condition = currentWeather.getWeather().isEmpty() ? "" : currentWeather.getWeather().get(0).getDescription();
        String updated = new SimpleDateFormat("dd MMM, HH:mm", Locale.getDefault()).format(new Date());
        // Stored before it is shown, so any screen opened later reads the new text from the cache.
        MyApplication.getPreferences(context).edit()
                .putString("weather_temp_text", temperature + "//" + condition)
                .putString("last_update_time", updated)
                .apply();
        if (screen instanceof HomeDashboardFragment) {
            ((HomeDashboardFragment) screen).showWeather(city, temperature, condition);
        } else if (screen instanceof WeatherBatteryBig) {
            ((WeatherBatteryBig) screen).showWeather(city, temperature, condition);
        } else {
            // The widget's static views are null when the widget is not built, so each one is
            // checked.
            if (ClockWeatherFragment.cityText != null) ClockWeatherFragment.cityText.setText(city);
            if (ClockWeatherFragment.temperatureText != null) ClockWeatherFragment.temperatureText.setText(temperature);
            if (ClockWeatherFragment.conditionText != null) ClockWeatherFragment.conditionText.setText(condition);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // The cached text stays on screen; the next refresh tries again.
        Log.e("weather", "Weather for " + city + " failed: " + throwable.getMessage());
    }
}
