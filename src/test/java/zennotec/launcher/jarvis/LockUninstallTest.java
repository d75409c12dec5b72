/*
 * Runs before each test to install Notes and write, through ListStore, both a locked-apps list
 * holding its package and a home list whose first slot is Notes. A tap on that slot, the app menu
 * or the drawer popup then starts an activity, and the test follows it: AppLockerPass,
 * UnLockAppActivity or UninstallActivity. Credential results are fed in with
 * HiddenLockedAppsTest's helpers, and outcomes are read from started intents, toasts, finishing
 * state and stored lists.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.internal.ads.ListStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import zennotec.launcher.jarvis.utils.AppLockerPass;
import zennotec.launcher.jarvis.utils.UnLockAppActivity;
import zennotec.launcher.jarvis.utils.UninstallActivity;

/** Launching a locked app, unlocking it, and uninstalling an app. */
@RunWith(RobolectricTestRunner.class)
public class LockUninstallTest extends HomeTestBase {
    /**
     * Shares the package constant with HiddenLockedAppsTest so both tests refer to the same app.
     */
    private static final String NOTES = HiddenLockedAppsTest.NOTES;

    @Before
    public void installLockedNotes() {
        installApp(HiddenLockedAppsTest.NOTES_MAIN, "Notes", new ColorDrawable(Color.GREEN));
        ListStore store = new ListStore(RuntimeEnvironment.getApplication());
        store.putList(JarvisUtils.LIST_LOCKED_APPS, new ArrayList<>(Arrays.asList(NOTES)));
        // A home entry is "TAG_APP//package//class", so this puts Notes's main activity in slot 0.
        store.putList(JarvisUtils.LIST_HOME_APPS, new ArrayList<>(Arrays.asList(
                "TAG_APP//" + NOTES + "//" + HiddenLockedAppsTest.NOTES_MAIN.getClassName())));
    }

    /** A tap on the locked app's home slot asks for the lock screen's pass. */
    private static AppLockerPass tapLockedSlot(MainActivity main) {
        // (10, 10) lies inside slot 0, so the tap reaches the locked app.
        tap(HomeFragment.slotView(0), 10, 10);
        Intent pass = shadowOf(main).getNextStartedActivity();
        assertEquals(AppLockerPass.class.getName(), pass.getComponent().getClassName());
        assertEquals(NOTES, pass.getStringExtra("package_name"));
        // setup() takes the pass screen through create, start and resume with the intent it was
        // given.
        return Robolectric.buildActivity(AppLockerPass.class, pass).setup().get();
    }

    @Test
    public void lockedAppOpensOnlyAfterTheDeviceCredential() {
        // Gives the device a secure screen lock; without it, as in the next test, the pass screen
        // finishes without opening anything.
        HiddenLockedAppsTest.secureKeyguard();
        MainActivity main = start();

        AppLockerPass pass = tapLockedSlot(main);
        HiddenLockedAppsTest.answerCredential(pass, Activity.RESULT_OK);
        assertEquals(NOTES, shadowOf(pass).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(pass.isFinishing());

        // A second tap shows the app is still locked after a successful open, and this time the
        // credential is refused.
        AppLockerPass refused = tapLockedSlot(main);
        HiddenLockedAppsTest.answerCredential(refused, Activity.RESULT_CANCELED);
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertEquals(main.getString(R.string.pass_incorrect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAScreenLockTheLockedAppIsNotOpened() {
        AppLockerPass pass = tapLockedSlot(start());
        assertNull(shadowOf(pass).getNextStartedActivity());
        assertTrue(pass.isFinishing());
    }

    @Test
    public void lockRowOfALockedAppUnlocksItAfterTheCredential() throws InterruptedException {
        HiddenLockedAppsTest.secureKeyguard();
        MainActivity main = start();
        // Row 2 of Notes's app menu is the lock row; the idle lets the delayed start of the unlock
        // screen happen.
        appMenu(NOTES).getChildAt(2).performClick();
        idle(300);
        Intent unlock = shadowOf(main).getNextStartedActivity();
        assertEquals(UnLockAppActivity.class.getName(), unlock.getComponent().getClassName());

        UnLockAppActivity unlocker = Robolectric.buildActivity(UnLockAppActivity.class, unlock).setup().get();
        HiddenLockedAppsTest.answerCredential(unlocker, Activity.RESULT_OK);
        // After RESULT_OK the locked-apps list has lost its only entry.
        assertTrue(JarvisUtils.getLockedApps(main).isEmpty());
        assertEquals(main.getString(R.string.app_unlocked), ShadowToast.getTextOfLatestToast());
        assertTrue(unlocker.isFinishing());
    }

    @Test
    public void uninstallAsksTheSystemAndCleansTheRecentApps() throws InterruptedException {
        MainActivity main = start();
        ListStore store = new ListStore(main);
        // Recent entries are "package//class//0"; the second one belongs to Notes and should be
        // dropped after the uninstall.
        store.putList("RECENT_APPS", new ArrayList<>(Arrays.asList("com.example.clock//Clock//0", NOTES + "//" + NOTES + ".NotesActivity//0")));

        // the popup's last (red) row
        findWith(holdInDrawer(NOTES), GenericClickListener.class).performClick();
        idle(300);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UninstallActivity.class.getName(), next.getComponent().getClassName());

        UninstallActivity uninstall = Robolectric.buildActivity(UninstallActivity.class, next).setup().get();
        Intent system = shadowOf(uninstall).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, system.getAction());
        assertEquals("package:" + NOTES, system.getDataString());
        // Feeds RESULT_OK back as the system uninstaller's answer; the recent list is checked
        // after this, and only the clock entry is expected to remain.
        shadowOf(uninstall).receiveResult(system, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("com.example.clock//Clock//0"), store.getList("RECENT_APPS"));
        assertTrue(uninstall.isFinishing());
    }
}
