/*
 * Robolectric tests of the unread-notification badge. They reach the badge screen through the home
 * title and the settings page, then flip its switch for three kinds of user: premium with
 * notification access, unpaid, and premium without access. Posts and removals are fed straight
 * into the listener service, and the tests check the dots on the home slot and the drawer cell
 * along with the values stored in preferences. The setup helpers put the purchase and the access
 * setting in place before calling start(). PremiumPageTest reuses openBadgeSettings to reach a
 * gated option.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zennotec.launcher.jarvis.recievers.MyNotificationService;
import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.settings.UnreadNotificationBadge;

/** The notification badges on home and drawer icons, and their settings behind the gate. */
@RunWith(RobolectricTestRunner.class)
public class NotificationBadgeTest extends HomeTestBase {
    /**
     * The app whose notifications the first test posts; its package name is the link between the
     * posted notifications and the drawer lookup.
     */
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.NotesActivity");

    /** From the home title to the settings page, and its unread-badge row to the badge screen. */
    static UnreadNotificationBadge openBadgeSettings(MainActivity main) {
        // Each activity opened here is built by Robolectric from the intent its opener recorded,
        // since nothing starts it by itself.
        HomeFragment.subtitleText.performClick();
        SettingsPage settings = Robolectric.buildActivity(SettingsPage.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The row that opens UnreadNotificationBadge, the same screen SettingsTest reaches through
        // option 27.
        settings.findViewById(R.id.settings_option_27).performClick();
        UnreadNotificationBadge badge = Robolectric.buildActivity(UnreadNotificationBadge.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Lets 100 ms of queued work on the badge screen run before callers tap its controls.
        idle(100);
        return badge;
    }

    /** A premium user (a purchase the billing stand-in reports) who gave the app notification access. */
    private static MainActivity startPremiumWithAccess(boolean access) {
        // The prime product purchase is registered before start(), so the user starts as premium.
        BillingClient.addTestPurchase(MainActivity.PRIME_PRODUCT, "token-badge");
        if (access) {
            // Access is granted by listing the service's flattened component in the secure setting
            // enabled_notification_listeners. With access false the setting is left untouched, so
            // the app finds no access.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "enabled_notification_listeners",
                    new ComponentName(RuntimeEnvironment.getApplication(), MyNotificationService.class).flattenToString());
        }
        return start();
    }

    /**
     * Builds a posted notification for pkg with id 1, uid 10001, pid 0 and post time 0; ongoing
     * adds FLAG_ONGOING_EVENT, which the first test shows gets no badge.
     */
    private static StatusBarNotification notification(String pkg, boolean ongoing) {
        Notification notification = new Notification();
        if (ongoing) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        }
        return new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, notification, Process.myUserHandle(), null, 0L);
    }

    /** The badge of Notes' drawer cell. */
    private static View drawerDot() {
        // Looks the drawer row up again on each call, so a rebound cell is found afresh; notiIcon
        // is the cell's badge view.
        return drawerRow(AllAppsFragment.indexScrollView, NOTES.getPackageName()).findViewById(R.id.notiIcon);
    }

    @Test
    public void notificationOfAnotherAppPutsADotOnItsHomeAndDrawerIconsUntilRemoved() throws Exception {
        // Notes is installed and stored in the first home slot before start, so it has both a home
        // icon and a drawer cell.
        installApp(NOTES, "Notes", new ColorDrawable(Color.GREEN));
        storeSlots("TAG_APP//com.example.notes//com.example.notes.NotesActivity");
        MainActivity main = startPremiumWithAccess(true);
        // The drawer cell exists only once the app list has loaded.
        waitForAppList();

        UnreadNotificationBadge badge = openBadgeSettings(main);
        tap(badge.badgeSwitch, 5, 5);
        idle(100);
        // For a premium user with access the tap turns the badges on, and the stored value reads
        // "on".
        assertEquals("on", JarvisUtils.getNotificationOnOff(main));

        // The service is created directly, and its callbacks are called by hand rather than by the
        // system.
        MyNotificationService listener = Robolectric.buildService(MyNotificationService.class).create().get();
        // Child 1 of the first home slot is its badge. The same View object is kept across all
        // three posts, so each visibility check reads one view.
        View homeDot = ((ViewGroup) HomeFragment.slotView(0)).getChildAt(1);
        assertNotNull(drawerDot());

        // An ongoing notification leaves both dots hidden.
        listener.onNotificationPosted(notification("com.example.notes", true));
        idle(100);
        assertEquals(View.GONE, homeDot.getVisibility());
        assertEquals(View.GONE, drawerDot().getVisibility());

        // A regular notification of the same package shows both dots; each 100 ms idle lets the
        // views update.
        listener.onNotificationPosted(notification("com.example.notes", false));
        idle(100);
        assertEquals(View.VISIBLE, homeDot.getVisibility());
        assertEquals(View.VISIBLE, drawerDot().getVisibility());

        // Removal is matched by package, because the removed notification is a new object; both
        // dots hide again.
        listener.onNotificationRemoved(notification("com.example.notes", false));
        idle(100);
        assertEquals(View.GONE, homeDot.getVisibility());
        assertEquals(View.GONE, drawerDot().getVisibility());
    }

    @Test
    public void unpaidUserTappingTheBadgeSwitchGetsTheUpgradeDialogAndBadgesStayOff() {
        // start() without a test purchase gives an unpaid user.
        UnreadNotificationBadge badge = openBadgeSettings(start());
        tap(badge.badgeSwitch, 5, 5);
        idle(100);

        // The switch springs back, "off" stays stored, and the upgrade dialog opens instead.
        assertFalse(badge.badgeSwitch.isChecked());
        assertEquals("off", JarvisUtils.getNotificationOnOff(badge));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(badge.getString(R.string.prime_dialog_title), dialogTitle());
    }

    @Test
    public void withoutNotificationAccessTheSwitchSendsThePremiumUserToTheAccessSettings() {
        // Premium but without access: the switch stays off, and a bottom sheet asks for access.
        UnreadNotificationBadge badge = openBadgeSettings(startPremiumWithAccess(false));
        tap(badge.badgeSwitch, 5, 5);
        idle(100);

        assertFalse(badge.badgeSwitch.isChecked());
        assertEquals("off", JarvisUtils.getNotificationOnOff(badge));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The sheet's content is the first child of design_bottom_sheet: row 0 is the title text,
        // and row 1 opens the system listener settings.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ask.findViewById(R.id.design_bottom_sheet)).getChildAt(0);
        assertEquals(badge.getString(R.string.str_allow_notification_access), ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(badge).getNextStartedActivity().getAction());
        // Tapping that row also closes the sheet.
        assertFalse(ask.isShowing());
    }

    @Test
    public void badgeSizeAndColourAreStoredFromTheirControls() {
        UnreadNotificationBadge badge = openBadgeSettings(startPremiumWithAccess(false));
        SeekBar size = badge.findViewById(R.id.unread_size);
        // Drags along the bar's vertical middle from 20% to 80% of its width. Progress past 60
        // shows the thumb followed the touch, and the stored NOTI_SIZE must equal the progress
        // exactly.
        float y = size.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        size.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, size.getWidth() * 0.2f, y, 0));
        size.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, size.getWidth() * 0.8f, y, 0));
        size.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, size.getWidth() * 0.8f, y, 0));
        assertTrue(size.getProgress() > 60);
        assertEquals(size.getProgress(), MyApplication.getPreferences(badge).getInt("NOTI_SIZE", 0));

        // The colour option opens the picker for a premium user. Saving without choosing a colour
        // stores #ffff0000 and hides the picker.
        tap(badge.findViewById(R.id.unread_color_option), 5, 5);
        idle(100);
        assertEquals(View.VISIBLE, badge.colorPickerLayout.getVisibility());
        badge.findViewById(R.id.unread_color_save).performClick();
        assertEquals("#ffff0000", MyApplication.getPreferences(badge).getString("NOTI_COLOR", ""));
        assertEquals(View.GONE, badge.colorPickerLayout.getVisibility());

        // The default row removes NOTI_COLOR rather than storing a colour.
        tap(badge.findViewById(R.id.unread_color_default), 5, 5);
        idle(100);
        assertFalse(MyApplication.getPreferences(badge).contains("NOTI_COLOR"));
    }
}
