/*
 * Robolectric tests of SettingsPage. Rows are looked up by index in its OPTION_ROWS and
 * ACTION_ROWS arrays and clicked. Each check reads the intent the page recorded, the latest
 * dialog, the latest toast or the stored preferences. The page is reached from the home menu
 * button, the drawer's settings shortcut or the home title. The restart test blocks System.exit
 * with a SecurityManager, so the run goes on to read the exit status and the scheduled alarm.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioButton;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zennotec.launcher.jarvis.diyfragments.IconPackActivity;
import zennotec.launcher.jarvis.diyfragments.WallpaperActivity;
import zennotec.launcher.jarvis.settings.HiddenAppsActivity;
import zennotec.launcher.jarvis.settings.LiveWallpaperActivity;
import zennotec.launcher.jarvis.settings.LockedAppsActivity;
import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.settings.ThemeActivity;
import zennotec.launcher.jarvis.settings.UnreadNotificationBadge;

/** The settings page, opened from the home menu button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends HomeTestBase {
    /** The home menu button opens settings; the page starts from the intent it sent. */
    static SettingsPage openSettings(MainActivity main) {
        HomeFragment.menuButton.performClick();
        idle(500);
        Intent next = shadowOf(main).getNextStartedActivity();
        // Asserting the component here fails early if the menu button starts something else.
        assertEquals(SettingsPage.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsPage.class, next).setup().get();
    }

    private static Intent clickOption(SettingsPage page, int option) {
        // Clicks a row by index, waits 300 ms and returns the next recorded intent, which is null
        // if the row started nothing.
        page.findViewById(SettingsPage.OPTION_ROWS[option]).performClick();
        idle(300);
        return shadowOf(page).getNextStartedActivity();
    }

    private static Intent clickAction(SettingsPage page, int action) {
        page.findViewById(SettingsPage.ACTION_ROWS[action]).performClick();
        idle(300);
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreensAndIntents() {
        SettingsPage page = openSettings(start());
        // screens[i] is the activity expected from option row options[i], so the two arrays must
        // stay the same length and order.
        Class<?>[] screens = {ThemeActivity.class, WallpaperActivity.class, LiveWallpaperActivity.class,
                IconPackActivity.class, LockedAppsActivity.class, HiddenAppsActivity.class, UnreadNotificationBadge.class};
        int[] options = {2, 5, 6, 7, 15, 16, 27};
        for (int i = 0; i < options.length; i++) {
            assertEquals(screens[i].getName(), clickOption(page, options[i]).getComponent().getClassName());
        }
        // Option 1 opens the system home-app settings, options 10 and 20 the app's store page,
        // option 19 a privacy policy, option 23 a page ending in the package name plus .prime, and
        // option 21 a developer store page.
        assertEquals("android.settings.HOME_SETTINGS", clickOption(page, 1).getAction());
        assertEquals("market://details?id=" + page.getPackageName(), clickOption(page, 10).getDataString());
        assertTrue(clickOption(page, 19).getDataString().endsWith("/privacypolicy.html"));
        assertTrue(clickOption(page, 23).getDataString().endsWith(page.getPackageName() + ".prime"));
        assertEquals("market://details?id=" + page.getPackageName(), clickOption(page, 20).getDataString());
        assertTrue(clickOption(page, 21).getDataString().contains("/store/apps/dev?id="));

        assertEquals(NewBillingPage.class.getName(), clickAction(page, 2).getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, clickAction(page, 6).getAction());
        // Action 1 requests READ_CONTACTS instead of starting an activity.
        clickAction(page, 1);
        assertEquals(android.Manifest.permission.READ_CONTACTS,
                shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);

        // the contact switches store their state
        page.contactSearchSwitch.performClick();
        page.recentContactsSwitch.performClick();
        // Contact search is stored to match wherever its switch ends up. A single click on the
        // recent-contacts switch stores "yes".
        assertEquals(page.contactSearchSwitch.isChecked(), JarvisUtils.isContactSearchEnabled(page));
        assertEquals("yes", MyApplication.getPreferences(page).getString(JarvisUtils.KEY_CONTACT_RECENT_SEARCH, "no"));

        // "reload home" and the first row go home
        assertEquals(MainActivity.class.getName(), clickAction(page, 4).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), clickOption(page, 0).getComponent().getClassName());
        // Option 0 also finishes the settings page.
        assertTrue(page.isFinishing());
    }

    /**
     * Returns ShadowDialog's latest dialog, which could be one from an earlier click if this row
     * opens none.
     */
    private static Dialog clickForDialog(SettingsPage page, int option) {
        page.findViewById(SettingsPage.OPTION_ROWS[option]).performClick();
        idle(300);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void dialogsShowAndStoreTheChoices() throws InterruptedException {
        MainActivity main = start();
        // fresh install: the home takes swipe-down as on, as the settings dialog shows it
        assertTrue(MainActivity.swipeDownToSearch);
        // the drawer's Settings entry opens settings too
        tapInDrawer("orbit_settings_shortcut");
        SettingsPage page = Robolectric.buildActivity(SettingsPage.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SharedPreferences prefs = MyApplication.getPreferences(main);

        // Option 18 opens the swipe-down dialog, whose enable radio starts checked on a fresh
        // install.
        Dialog swipe = clickForDialog(page, 18);
        assertTrue(((RadioButton) swipe.findViewById(R.id.enable_radio)).isChecked());
        // "off" needs the accessibility service: the info dialog takes the sheet's place
        ((RadioButton) swipe.findViewById(R.id.disable_radio)).performClick();
        idle(300);
        assertFalse(swipe.isShowing());
        // Picking off doesn't store false at this point: the read, with its default of true, still
        // gives true.
        assertTrue(prefs.getBoolean("swipe_down_to_search", true));
        assertEquals(main.getString(R.string.accessibility_dialog_title), dialogTitle());

        Dialog clickSounds = clickForDialog(page, 24);
        assertTrue(((RadioButton) clickSounds.findViewById(R.id.radioButtonBubble)).isChecked());
        ((RadioButton) clickSounds.findViewById(R.id.radioButtonSound)).performClick();
        // The click-sound choice stores 99 and the slide choice stores 4; 1 is only the fallback
        // these reads use.
        assertEquals(99, prefs.getInt(JarvisUtils.KEY_CLICK_SOUND, 1));
        Dialog utilSounds = clickForDialog(page, 25);
        ((RadioButton) utilSounds.findViewById(R.id.radioButtonSlide)).performClick();
        assertEquals(4, prefs.getInt(JarvisUtils.KEY_UTIL_SOUND, 1));

        Dialog clock = clickForDialog(page, 29);
        assertTrue(((RadioButton) clock.findViewById(R.id.first_button)).isChecked());
        ((RadioButton) clock.findViewById(R.id.second_button)).performClick();
        // second_button stores false in both the clock dialog and the voice dialog.
        assertFalse(prefs.getBoolean(JarvisUtils.KEY_TIME_12_24, true));

        Dialog voice = clickForDialog(page, 28);
        ((RadioButton) voice.findViewById(R.id.second_button)).performClick();
        assertFalse(prefs.getBoolean(JarvisUtils.KEY_VOICE_MALE, true));

        // Option 26 opens no dialog; it shows a coming-soon toast instead.
        clickForDialog(page, 26);
        assertEquals(main.getString(R.string.coming_soon), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeTitleDialogIgnoresAnEmptyTitleAndShowsANewOneOnTheHome() {
        MainActivity main = start();
        // the home title opens settings too
        HomeFragment.subtitleText.performClick();
        SettingsPage page = Robolectric.buildActivity(SettingsPage.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Action row 5 opens the home title dialog.
        page.findViewById(SettingsPage.ACTION_ROWS[5]).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.text);

        // OK with an empty box leaves both the dialog and the page open.
        dialog.findViewById(R.id.ok).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(page.isFinishing());

        // A non-empty title is saved under jarvis_home_text and shown on the home title, and it
        // closes both the dialog and the page.
        text.setText("FRIDAY");
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(page.isFinishing());
        assertEquals("FRIDAY", MyApplication.getPreferences(main).getString("jarvis_home_text", ""));
        assertEquals("FRIDAY", HomeFragment.subtitleText.getText().toString());
    }

    /** Stops the process exit of the restart row, as a device would not let a test end there. */
    private static final class NoExit extends SecurityManager {
        /**
         * -1 means exit was never asked for; checkExit records the status before throwing.
         */
        int status = -1;

        /**
         * Every other permission check passes, so the manager only changes what exit does.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit");
        }
    }

    @Test
    public void restartRowSchedulesTheHomeAndEndsTheProcess() {
        SettingsPage page = openSettings(start());
        NoExit noExit = new NoExit();
        // The manager is removed in finally, whatever the click throws, so later tests run without
        // it.
        System.setSecurityManager(noExit);
        try {
            page.findViewById(SettingsPage.OPTION_ROWS[22]).performClick();
        } finally {
            System.setSecurityManager(null);
        }
        // Exit was requested with status 0.
        assertEquals(0, noExit.status);
        AlarmManager alarms = page.getSystemService(AlarmManager.class);
        // The scheduled alarm's PendingIntent holds the intent that relaunches MainActivity.
        Intent relaunch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
    }
}
