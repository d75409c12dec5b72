package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zennotec.launcher.jarvis.jarviswidgets.ClockWeatherFragment;

/** The home's top widget: the city from the IP location and its weather, both asked of the local server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends HomeTestBase {
    @Test
    public void topWidgetShowsTheCityAndWeatherThatTheServersAnswer() {
        start();
        idleUntil(() -> "clear sky".contentEquals(ClockWeatherFragment.conditionText.getText()));

        // stubs/server/data/json names Lisbon; data/2.5/weather/Lisbon has 21.4 degrees and a clear sky
        assertEquals("Lisbon", ClockWeatherFragment.cityText.getText().toString());
        assertEquals("21°C", ClockWeatherFragment.temperatureText.getText().toString());
        assertEquals("clear sky", ClockWeatherFragment.conditionText.getText().toString());
        assertEquals("Battery 80%", ClockWeatherFragment.batteryText.getText().toString());
    }
}
