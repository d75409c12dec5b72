/*
 * Handles two buttons of the WeatherBatteryBig widget. Code 0 starts a JarvisBackgroundTask whose
 * callback gets this listener. Any other code fetches the weather for the typed city, or for the
 * saved city if the field is empty, in both the big widget and the clock fragment, then dismisses
 * the widget's pendingTask.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import app.analytics.CallbackAdapter;

import android.view.View;
import android.widget.EditText;

import zennotec.launcher.jarvis.JarvisBackgroundTask;
import zennotec.launcher.jarvis.JarvisUtils;

public final class WidgetClickListener2 implements View.OnClickListener{
    public final int i;
    public final WeatherBatteryBig widget;
    public final EditText cityInput;

    public WidgetClickListener2(WeatherBatteryBig cls, EditText cityInput, int i) {
        this.i = i;
        this.widget = cls;
        this.cityInput = cityInput;
    }
    @Override
    public final void onClick(View view) {
        switch (i) {
              case 0: {
                // CallbackAdapter is given code 12 and this listener, so that it can reach the
                // widget and the input field when the task completes.
                CallbackAdapter postRunnable = new CallbackAdapter(12, this);
                JarvisBackgroundTask backgroundTask = new JarvisBackgroundTask(postRunnable);
                backgroundTask.execute();
            }
            break;
            default: {
                EditText editText = this.cityInput;
                int length = editText.getText().toString().length();
                WeatherBatteryBig cls = this.widget;
                // An empty field falls back to the saved weather city; otherwise the trimmed text
                // is used, e.g. " Paris " becomes "Paris".
                if (length == 0) {
                    cls.fetchWeather(JarvisUtils.getWeatherCity(cls.activity));
                    // The same city goes to both displays so that they show matching weather.
                    ClockWeatherFragment.fetchWeather(cls.activity, JarvisUtils.getWeatherCity(cls.activity));
                } else {
                    cls.fetchWeather(editText.getText().toString().trim());
                    ClockWeatherFragment.fetchWeather(cls.activity, editText.getText().toString().trim());
                }
                // Runs in both branches, after both fetches have been requested.
                cls.pendingTask.dismiss();
            }
        }
    }
}
