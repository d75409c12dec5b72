/*
 * Robolectric tests of the home's top widget when it is set to the info dashboard, and of
 * switching it from the DIY menu. Each test starts the home; startDashboard first stores
 * "info_widget" so that the top pager builds the dashboard, and topWidget reads the page that
 * pager holds. Popups are reached through Robolectric's record of the latest popup window, so
 * every popup() call returns the one most recently shown. The dashboard parts tested are the
 * battery readout, the ringer popup with its permission path, the 12/24 hour clock, the stopwatch,
 * the detail popups that open system settings, and the city weather popup served by a test weather
 * server.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import zennotec.launcher.jarvis.diyfragments.HomeWidgetFragment;
import zennotec.launcher.jarvis.diyfragments.ThemeCustomizeFragment;
import zennotec.launcher.jarvis.jarviswidgets.ClockWeatherFragment;
import zennotec.launcher.jarvis.jarviswidgets.HomeDashboardFragment;

/** The home's top widget as the info dashboard, and the switch between the two widget types. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends HomeTestBase {
    /**
     * The Robolectric application serves as the context for preferences, system services and popup
     * lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The page that the home's top widget pager shows. */
    private static Fragment topWidget(MainActivity main) {
        // Pager page 1 is the home.
        Fragment home = main.pagerAdapter.getFragment(1);
        ViewPagerFragment top = (ViewPagerFragment) home.getChildFragmentManager().findFragmentById(R.id.top_widget_container);
        // The widget is the first page of the top pager; the cast holds because the pager's pages
        // are fragments.
        return (Fragment) top.pageList.get(0);
    }

    private HomeDashboardFragment startDashboard() {
        // commit, not apply, so the choice is stored before start() builds the home and its top
        // widget.
        MyApplication.getPreferences(app).edit().putString("home_widget_type", "info_widget").commit();
        return (HomeDashboardFragment) topWidget(start());
    }

    private View popup() {
        // Robolectric's latest popup is always the one opened by the most recent tap, so callers
        // must tap before calling this.
        return shadowOf(app).getLatestPopupWindow().getContentView();
    }

    /** Taps the button of an anchored detail popup and returns the settings screen it opens. */
    private String openPopupsSettings(MainActivity main, View info) {
        info.performClick();
        ViewGroup content = (ViewGroup) popup();
        // Child 1 of the popup's content is the button that leads to settings; the helper returns
        // that intent's action so callers can compare it.
        content.getChildAt(1).performClick();
        return shadowOf(main).getNextStartedActivity().getAction();
    }

    @Test
    public void diyMenuSwitchesTheTopWidgetBetweenTimeAndWeatherAndTheDashboard() {
        MainActivity main = start();
        // With no stored type, the top widget defaults to time and weather.
        assertTrue(topWidget(main) instanceof ClockWeatherFragment);

        // DIY mode, as the drawer's DIY entry opens it; its "widgets" row shows the widget type choice
        main.closeDiyMode(main, true);
        idle(2000);
        ThemeCustomizeFragment diy = (ThemeCustomizeFragment) main.getSupportFragmentManager().findFragmentById(R.id.diy_container);
        // Row 8 is the widgets row, and after 700 ms of idle time its page is found under the tag
        // "choose_widget_home".
        ThemeCustomizeFragment.menuList.getChildAt(8).performClick();
        idle(700);
        HomeWidgetFragment choice = (HomeWidgetFragment) diy.getChildFragmentManager().findFragmentByTag("choose_widget_home");
        // The page opens with the current type, time and weather, already checked.
        assertTrue(choice.timeWeatherButton.isChecked());

        choice.infoWidgetButton.performClick();
        // Each switch gets 100 ms of idle time to rebuild the top pager before its page is
        // checked.
        idle(100);
        assertEquals("info_widget", MyApplication.getPreferences(main).getString("home_widget_type", null));
        assertTrue(topWidget(main) instanceof HomeDashboardFragment);
        choice.timeWeatherButton.performClick();
        idle(100);
        assertTrue(topWidget(main) instanceof ClockWeatherFragment);
    }

    @Test
    public void dashboardShowsTheBatteryAndSetsTheRingerAndTheHourFormat() {
        HomeDashboardFragment dash = startDashboard();
        MainActivity main = (MainActivity) dash.requireActivity();
        // A sticky battery broadcast with level 64 of 100, charging, at 312 tenths of a degree;
        // the dashboard shows 64/100 as "64%" and 312 / 10 as "31.2°C".
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
        idle(100);
        assertEquals("64%", dash.batteryPercentText.getText().toString());
        assertEquals("Charging", dash.batteryStatusText.getText().toString());
        assertEquals("31.2°C", dash.batteryTemperatureText.getText().toString());

        // without Do Not Disturb access the ringer button asks for it
        dash.soundModeIcon.performClick();
        popup().findViewById(R.id.txt_sound_permission).performClick();
        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        // Once access is granted, the same button shows the ringer mode radio buttons.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationPolicyAccessGranted(true);
        dash.soundModeIcon.performClick();
        // A reference is kept so that the popup can be checked as closed after a mode is picked.
        PopupWindow ringer = shadowOf(app).getLatestPopupWindow();
        ((RadioButton) popup().findViewById(R.id.popup_sound_mode_radio_vibrate)).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, app.getSystemService(AudioManager.class).getRingerMode());
        assertFalse(ringer.isShowing());

        // 12 hours (the default), then 24
        Calendar now = Calendar.getInstance();
        // The expected text is formatted from the same clock, so the check holds in any time zone;
        // 12-hour mode also shows the AM/PM label.
        assertEquals(new SimpleDateFormat("h:mm").format(now.getTime()), dash.clockText.getText().toString());
        assertEquals(View.VISIBLE, dash.amPmText.getVisibility());
        dash.clockText.performClick();
        popup().findViewById(R.id.time_format_24).performClick();
        idle(100);
        // "time_12_24" stored as false means 24-hour mode, which hides the AM/PM label.
        assertFalse(MyApplication.getPreferences(app).getBoolean("time_12_24", true));
        assertEquals(new SimpleDateFormat("HH:mm").format(Calendar.getInstance().getTime()), dash.clockText.getText().toString());
        assertEquals(View.GONE, dash.amPmText.getVisibility());
    }

    @Test
    public void stopwatchCountsPausesAndResetsAndDetailPopupsOpenTheirSettings() throws InterruptedException {
        HomeDashboardFragment dash = startDashboard();
        MainActivity main = (MainActivity) dash.requireActivity();

        // the stopwatch counts wall-clock time as minutes:seconds:hundredths
        dash.stopwatchToggle.performClick();
        // The stopwatch reads the real clock, so simulated idle time alone would leave it at zero;
        // a real 100 ms sleep between two idles lets it advance and redraw.
        idle(200);
        Thread.sleep(100);
        idle(100);
        String running = dash.stopwatchText.getText().toString();
        // The text is three pairs of digits and must have moved off zero; the failure message
        // shows the text that was seen.
        assertTrue(running, running.matches("\\d\\d:\\d\\d:\\d\\d") && !running.equals("00:00:00"));
        dash.stopwatchToggle.performClick();
        // Stopping shows a toast, and the text then stays frozen through a further second of idle
        // time.
        assertEquals(main.getString(R.string.stopwatch_stopped), ShadowToast.getTextOfLatestToast());
        String paused = dash.stopwatchText.getText().toString();
        idle(1000);
        assertEquals(paused, dash.stopwatchText.getText().toString());
        dash.stopwatchReset.performClick();
        // Reset returns the display to "00:00:00".
        assertEquals("00:00:00", dash.stopwatchText.getText().toString());

        // Storage opens internal storage settings, RAM opens memory card settings, and the battery
        // arc opens power usage.
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, openPopupsSettings(main, dash.storageText));
        assertEquals(Settings.ACTION_MEMORY_CARD_SETTINGS, openPopupsSettings(main, dash.ramText));
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, openPopupsSettings(main, dash.arcProgressView));
    }

    @Test
    public void cityPopupFetchesTheTypedCityInTheChosenUnitOrFindsItByIp() {
        HomeDashboardFragment dash = startDashboard();
        // The first weather answer is "clear sky" for Lisbon, the city found without a query.
        idleUntil(() -> "clear sky".contentEquals(dash.conditionText.getText()));
        assertEquals("Lisbon", dash.cityText.getText().toString());

        dash.cityText.performClick();
        ((EditText) popup().findViewById(R.id.edit_query)).setText("London");
        ((RadioButton) popup().findViewById(R.id.rbF)).setChecked(true);
        popup().findViewById(R.id.weather_cancel).performClick();
        // the server's London file has 11.6 °C, answered in the chosen unit: 52.9 °F
        idleUntil(() -> "light rain".contentEquals(dash.conditionText.getText()));
        assertEquals("London", dash.cityText.getText().toString());
        // 52.9 °F is shown rounded to a whole degree, 53.
        assertEquals("53°F", dash.temperatureText.getText().toString());
        // The unit choice is stored, so the city fetch is answered in Fahrenheit.
        assertFalse(JarvisUtils.isCelsius(app));

        dash.cityText.performClick();
        PopupWindow cityPopup = shadowOf(app).getLatestPopupWindow();
        // btn_select looks the city up again without the typed name, which brings back Lisbon and
        // closes the popup.
        popup().findViewById(R.id.btn_select).performClick();
        idleUntil(() -> "clear sky".contentEquals(dash.conditionText.getText()));
        assertEquals("Lisbon", dash.cityText.getText().toString());
        assertFalse(cityPopup.isShowing());
    }
}
