package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.internal.ads.FF;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import zennotec.launcher.jarvis.settings.HiddenAppsActivity;
import zennotec.launcher.jarvis.settings.LockedAppsActivity;
import zennotec.launcher.jarvis.settings.SettingsPage;

/** Issue 10, job 2: hiding and locking apps (behind the premium gate) and the hidden and locked apps screens. */
@RunWith(RobolectricTestRunner.class)
public class HiddenLockedAppsTest extends HomeTestBase {
    static final String NOTES = "com.example.notes";
    static final ComponentName NOTES_MAIN = new ComponentName(NOTES, NOTES + ".NotesActivity");

    @Before
    public void installNotes() {
        installApp(NOTES_MAIN, "Notes", new ColorDrawable(Color.GREEN));
    }

    @After
    public void clearPurchases() {
        BillingClient.clearTestPurchases();
    }

    static MainActivity startPaid() {
        BillingClient.addTestPurchase(MainActivity.PRIME_PRODUCT, "token-10");
        return start();
    }

    /** A device with a screen lock, whose credential screen the launcher asks for. */
    static void secureKeyguard() {
        KeyguardManager keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
    }

    /** The credential screen the activity asked for answers with result. */
    static void answerCredential(Activity activity, int result) {
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, asked.getAction());
        shadowOf(activity).receiveResult(asked, result, null);
    }

    /** The first view under view (itself included) that matches, or null. */
    static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under view whose touch or click listener is of the class. */
    static View findWith(View view, Class<?> touchOrClickListener) {
        return find(view, v -> touchOrClickListener.isInstance(shadowOf(v).getOnTouchListener())
                || touchOrClickListener.isInstance(shadowOf(v).getOnClickListener()));
    }

    /** The drawer row (its touch listener holds the app) of the package under view, or null. */
    static View drawerRow(View view, String packageName) {
        return find(view, v -> shadowOf(v).getOnTouchListener() instanceof TouchActionListener
                && packageName.equals(((TouchActionListener) shadowOf(v).getOnTouchListener()).appInfo.packageName));
    }

    /** Lets real time and the main looper run until done (work of the launcher's own threads), 10 s at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int tries = 0; tries < 200 && !done.getAsBoolean(); tries++) {
            Thread.sleep(50);
            idle(50);
        }
    }

    /** The drawer's row of the package, once the drawer's loader (its own thread) has listed it. */
    static View drawerRow(String packageName) throws InterruptedException {
        waitFor(() -> drawerRow(AllAppsFragment.indexScrollView, packageName) != null);
        View row = drawerRow(AllAppsFragment.indexScrollView, packageName);
        if (row == null) {
            throw new AssertionError("not in the drawer: " + packageName);
        }
        return row;
    }

    /** Holds the drawer row of the package: the app popup opens. */
    static View holdInDrawer(String packageName) throws InterruptedException {
        View row = drawerRow(packageName);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        idle(300);
        assertTrue(AppPopupHelper.popupWindow.isShowing());
        return AppPopupHelper.popupWindow.getContentView();
    }

    /** Taps the drawer row of the package (or of its Settings and DIY entries). */
    static void tapInDrawer(String packageName) throws InterruptedException {
        View row = drawerRow(packageName);
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle(500);
    }

    /** The popup's info button opens the app's menu sheet: edit icon, lock, hide. */
    static LinearLayout appMenu(String packageName) throws InterruptedException {
        findWith(holdInDrawer(packageName), PopupActionListener.class).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.popup_element);
    }

    static String shownDialogTitle() {
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_title);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void unpaidUserGetsTheUpgradeDialogForHidingAndLockingAndNothingIsStored() throws InterruptedException {
        MainActivity main = start();
        // rows: edit, divider, lock, divider, hide
        appMenu(NOTES).getChildAt(4).performClick();
        assertEquals(main.getString(R.string.prime_dialog_title), shownDialogTitle());
        appMenu(NOTES).getChildAt(2).performClick();
        idle(300);
        assertEquals(main.getString(R.string.prime_dialog_title), shownDialogTitle());
        assertTrue(JarvisUtils.getHiddenAppsList(main).isEmpty());
        assertTrue(JarvisUtils.getLockedApps(main).isEmpty());
    }

    @Test
    public void hiddenAppIsListedLaunchedAndUnhidden() throws InterruptedException {
        MainActivity main = startPaid();
        new FF(main).k(JarvisUtils.LIST_HOME_APPS, new ArrayList<>(Arrays.asList("TAG_APP//" + NOTES + "//" + NOTES_MAIN.getClassName())));
        appMenu(NOTES).getChildAt(4).performClick();
        assertEquals(Arrays.asList(NOTES), JarvisUtils.getHiddenAppsList(main));
        // its home slot is emptied
        assertEquals("TAG_EMPTY//TAG_EMPTY", new FF(main).h(JarvisUtils.LIST_HOME_APPS).get(0));

        // no screen lock: the list shows at once
        SettingsPage settings = SettingsTest.openSettings(main);
        settings.findViewById(SettingsPage.OPTION_ROWS[16]).performClick();
        HiddenAppsActivity hidden = Robolectric.buildActivity(HiddenAppsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(1, hidden.flowLayout.getChildCount());
        View row = hidden.flowLayout.getChildAt(0);
        row.performClick();
        assertEquals(NOTES, shadowOf(hidden).getNextStartedActivity().getComponent().getPackageName());

        findWith(row, PopupActionListener.class).performClick();
        idle(600);
        assertTrue(JarvisUtils.getHiddenAppsList(main).isEmpty());
        assertTrue(hidden.hasChanges);
    }

    @Test
    public void lockedAppsShowAfterTheCredentialAndAreRemoved() throws InterruptedException {
        MainActivity main = startPaid();
        appMenu(NOTES).getChildAt(2).performClick();
        idle(300);
        assertEquals(Arrays.asList(NOTES), JarvisUtils.getLockedApps(main));

        secureKeyguard();
        SettingsPage settings = SettingsTest.openSettings(main);
        settings.findViewById(SettingsPage.OPTION_ROWS[15]).performClick();
        LockedAppsActivity locked = Robolectric.buildActivity(LockedAppsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(0, locked.flowLayout.getChildCount());
        answerCredential(locked, Activity.RESULT_OK);
        assertEquals(1, locked.flowLayout.getChildCount());

        findWith(locked.flowLayout.getChildAt(0), PopupActionListener.class).performClick();
        idle(600);
        assertTrue(JarvisUtils.getLockedApps(main).isEmpty());
    }

    @Test
    public void refusedCredentialClosesTheHiddenAppsScreenUnshown() {
        MainActivity main = start();
        JarvisUtils.addHiddenApp(main, NOTES);
        secureKeyguard();
        SettingsPage settings = SettingsTest.openSettings(main);
        settings.findViewById(SettingsPage.OPTION_ROWS[16]).performClick();
        HiddenAppsActivity hidden = Robolectric.buildActivity(HiddenAppsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        answerCredential(hidden, Activity.RESULT_CANCELED);
        assertTrue(hidden.isFinishing());
        assertEquals(0, hidden.flowLayout.getChildCount());
    }
}
