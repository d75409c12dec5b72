/*
 * Runs the launcher home under Robolectric and checks the clock and weather widget and the big
 * weather screen against the local server's answers. Each test starts the main activity and idles
 * until a text filled by an asynchronous answer appears. It then reads the widgets through static
 * view fields on the fragments. The zoom test checks the analog clock's rotation and its two
 * app-launch buttons. The big-screen test steps through the city dialog: a typed city, detection
 * again, and Fahrenheit. Between steps it waits for the weather request threads to end, so that a
 * late answer cannot overwrite a newer one.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.leondzn.simpleanalogclock.SimpleAnalogClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import zennotec.launcher.jarvis.jarviswidgets.ClockFragment;
import zennotec.launcher.jarvis.jarviswidgets.ClockWeatherFragment;
import zennotec.launcher.jarvis.jarviswidgets.WeatherBatteryBig;

/** The home's top widget: the city from the IP location and its weather, both asked of the local server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest extends HomeTestBase {
    @Test
    public void topWidgetShowsTheCityAndWeatherThatTheServersAnswer() {
        start();
        // The weather arrives after start returns, so the other fields are only read once the
        // condition text shows the expected answer.
        idleUntil(() -> "clear sky".contentEquals(ClockWeatherFragment.conditionText.getText()));

        // stubs/server/data/json names Lisbon; data/2.5/weather/Lisbon has 21.4 degrees and a clear sky
        assertEquals("Lisbon", ClockWeatherFragment.cityText.getText().toString());
        // The shown values fit rounding to the nearest whole degree: 21.4 gives 21 here, and 11.6
        // gives 12 in the big-screen test.
        assertEquals("21°C", ClockWeatherFragment.temperatureText.getText().toString());
        assertEquals("clear sky", ClockWeatherFragment.conditionText.getText().toString());
        assertEquals("Battery 80%", ClockWeatherFragment.batteryText.getText().toString());

        // the time in 12 hours (the default), the date and seven days around today
        Calendar now = (Calendar) ClockWeatherFragment.now.clone();
        // "hh" is the zero-padded 12-hour field, so 3:05 in the afternoon reads "03:05", with the
        // marker in its own view.
        assertEquals(new SimpleDateFormat("hh:mm").format(now.getTime()), ClockWeatherFragment.timeText.getText().toString());
        assertEquals(now.get(Calendar.AM_PM) == Calendar.PM ? "PM" : "AM", ClockWeatherFragment.amPmText.getText().toString());
        assertEquals(new SimpleDateFormat("MMMM dd EEEE").format(now.getTime()), ClockWeatherFragment.dateText.getText().toString());
        // Seven children with today at index 3 means three days on each side of today.
        assertEquals(7, ClockWeatherFragment.weekStrip.getChildCount());
        // Only today's cell uses the full day name; index 4, tomorrow, uses the short "EEE" form,
        // such as "Tue".
        assertEquals(new SimpleDateFormat("EEEE").format(now.getTime()), text(ClockWeatherFragment.weekStrip.getChildAt(3)));
        now.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("EEE").format(now.getTime()), text(ClockWeatherFragment.weekStrip.getChildAt(4)));
    }

    /** Whether every weather request asked so far has been answered (each runs on its own thread). */
    private static boolean weatherAnswered() {
        // Only threads still alive are seen, so this proves that requests already started have
        // ended, not that none is about to start.
        return Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread.getName().equals("OpenWeatherMap"));
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void weekStripZoomsIntoTheAnalogClockWhoseButtonsOpenTheClockAndCalendarApps() {
        ComponentName clockApp = new ComponentName("com.example.clock", "com.example.clock.AlarmActivity");
        ComponentName calendarApp = new ComponentName("com.example.calendar", "com.example.calendar.MonthActivity");
        installApp(clockApp, "Clock", new ColorDrawable(Color.BLUE));
        installApp(calendarApp, "Calendar", new ColorDrawable(Color.RED));
        MainActivity main = start();
        // Both apps are installed before start; waiting for the calendar package in the app list
        // ensures the buttons tapped later can find their apps.
        idleUntil(() -> AllAppsFragment.apps != null && AllAppsFragment.apps.stream().anyMatch(app -> app.packageName.equals("com.example.calendar")));

        ClockWeatherFragment.weekStrip.performClick();
        // Gives the click's fragment change time to run before the fragment is looked up.
        idle(300);
        // Pager page 1 is the home fragment that holds the calendar container.
        HomeFragment home = (HomeFragment) main.pagerAdapter.getFragment(1);
        ClockFragment zoom = (ClockFragment) home.getChildFragmentManager().findFragmentById(R.id.calendar_container);
        // in the home's own calendar container, over the home screen
        assertSame(HomeFragment.calendarContainer, zoom.getView().getParent());
        assertTrue(zoom.getView().isShown());

        // each second the hands and the text follow the time
        SimpleAnalogClock clock = (SimpleAnalogClock) zoom.clockContainer.getChildAt(0);
        // A rotation other than 0 shows that the clock has ticked at least once since it was
        // shown.
        idleUntil(() -> clock.t.getRotation() != 0f || clock.s.getRotation() != 0f);
        Calendar now = ClockFragment.calendar;
        float minutes = now.get(Calendar.MINUTE) + now.get(Calendar.SECOND) / 60f;
        // The expected angle is 6 degrees per minute, with the seconds as a fraction: at 10:15:30,
        // 15.5 × 6 = 93 degrees, within a 1-degree tolerance.
        assertEquals(minutes * 6f, clock.s.getRotation(), 1f);
        // Locale.US keeps the AM/PM marker and the day name in English whatever the test machine's
        // default locale is.
        assertEquals(new SimpleDateFormat("hh:mm a , EEEE", Locale.US).format(now.getTime()),
                ClockFragment.timeText.getText().toString());

        zoom.firstButton.performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // calendar launch.
        assertEquals(clockApp, shadowOf(main).getNextStartedActivity().getComponent());
        zoom.secondButton.performClick();
        assertEquals(calendarApp, shadowOf(main).getNextStartedActivity().getComponent());
        // a tap on the clock goes back to the home screen
        ClockFragment.clockLayout.performClick();
        assertEquals(View.GONE, HomeFragment.calendarContainer.getVisibility());
        assertEquals(View.VISIBLE, HomeFragment.swipeCatcher.getVisibility());
    }

    @Test
    public void weatherAreaOpensTheBigWeatherScreenWhereATypedCityIsFetched() {
        MainActivity main = start();
        idleUntil(() -> "clear sky".contentEquals(ClockWeatherFragment.conditionText.getText()));

        ClockWeatherFragment.weatherLayout.performClick();
        idle(400);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(WeatherBatteryBig.class.getName(), opened.getComponent().getClassName());
        // Robolectric records the started intent but does not run it, so the test builds the
        // activity itself from that intent.
        WeatherBatteryBig big = Robolectric.buildActivity(WeatherBatteryBig.class, opened).setup().get();
        // the screen asks for its city's weather as it opens; a later answer would overwrite the next one
        idleUntil(WeatherTest::weatherAnswered);
        assertEquals("Lisbon", big.cityText.getText().toString());
        assertEquals("21°C", big.temperatureText.getText().toString());
        assertEquals("Battery 80%", big.batteryText.getText().toString());

        big.findViewById(R.id.weather_big_change_city).performClick();
        Dialog cityDialog = ShadowDialog.getLatestDialog();
        ((EditText) cityDialog.findViewById(R.id.weather_city_input)).setText(" London ");
        cityDialog.findViewById(R.id.weather_city_apply).performClick();
        // Apply dismisses the dialog before any answer arrives.
        assertFalse(cityDialog.isShowing());
        // data/2.5/weather/London: 11.6 degrees and light rain, on this screen and on the home widget
        idleUntil(() -> "light rain".contentEquals(big.conditionText.getText())
                && "light rain".contentEquals(ClockWeatherFragment.conditionText.getText()));
        assertEquals("London", big.cityText.getText().toString());
        assertEquals("12°C", big.temperatureText.getText().toString());
        assertEquals("London", ClockWeatherFragment.cityText.getText().toString());
        // The chosen city is also stored, not just displayed.
        assertEquals("London", JarvisUtils.getWeatherCity(main));

        // "detect" asks the IP location again
        big.findViewById(R.id.weather_big_change_city).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.weather_city_detect).performClick();
        idleUntil(() -> "clear sky".contentEquals(big.conditionText.getText()));
        assertEquals("Lisbon", big.cityText.getText().toString());
        assertEquals("Lisbon", JarvisUtils.getWeatherCity(main));

        // Lets the Lisbon detection finish, so its °C answer cannot land after the Fahrenheit one.
        idleUntil(WeatherTest::weatherAnswered);
        // Fahrenheit, applied with no typed city, asks for the same city in °F: 21.4 °C is 70.5 °F
        big.findViewById(R.id.weather_big_change_city).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fahrenheit_radio).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.weather_city_apply).performClick();
        // 21.4 × 1.8 = 38.52, plus 32 gives 70.52, which shows as 71°F on both the widget and the
        // big screen.
        idleUntil(() -> "71°F".contentEquals(ClockWeatherFragment.temperatureText.getText()) && "71°F".contentEquals(big.temperatureText.getText()));
        assertEquals("71°F", ClockWeatherFragment.temperatureText.getText().toString());
        assertEquals("Lisbon", ClockWeatherFragment.cityText.getText().toString());
    }
}
