/*
 * Checks hiding and locking apps end to end under Robolectric. An unpaid user only gets the
 * upgrade dialog, while a paid user's choices are stored through JarvisUtils, and the settings
 * screens list, launch and release those apps. Paid state comes from a test purchase added to
 * BillingClient before the activity starts. A secure keyguard makes the hidden and locked screens
 * ask for the device credential, which answerCredential then answers. Each screen is opened by
 * clicking a numbered settings option row and building the activity from the intent that click
 * started.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.internal.ads.ListStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import zennotec.launcher.jarvis.settings.HiddenAppsActivity;
import zennotec.launcher.jarvis.settings.LockedAppsActivity;
import zennotec.launcher.jarvis.settings.SettingsPage;

/** Hiding and locking apps (behind the premium gate) and the hidden and locked apps screens. */
@RunWith(RobolectricTestRunner.class)
public class HiddenLockedAppsTest extends HomeTestBase {
    /**
     * The hidden and locked lists store only this package name, as the assertions on
     * getHiddenAppsList and getLockedApps show.
     */
    static final String NOTES = "com.example.notes";
    static final ComponentName NOTES_MAIN = new ComponentName(NOTES, NOTES + ".NotesActivity");

    /**
     * Runs before each test, so every test starts with Notes installed.
     */
    @Before
    public void installNotes() {
        installApp(NOTES_MAIN, "Notes", new ColorDrawable(Color.GREEN));
    }

    /**
     * Adds the premium purchase before the activity starts, so the app comes up as paid. Tests
     * that call start() alone run as an unpaid user.
     */
    static MainActivity startPaid() {
        BillingClient.addTestPurchase(MainActivity.PRIME_PRODUCT, "token-10");
        return start();
    }

    /** A device with a screen lock, whose credential screen the launcher asks for. */
    static void secureKeyguard() {
        // Both keyguard flags are set to report a secure device. Without this call the hidden list
        // shows without asking, as hiddenAppIsListedLaunchedAndUnhidden relies on.
        KeyguardManager keyguard = RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
    }

    /** The credential screen the activity asked for answers with result. */
    static void answerCredential(Activity activity, int result) {
        // The next started activity must be the confirm-credential request. Its result is fed back
        // through receiveResult as if the user had answered: RESULT_OK fills the list and
        // RESULT_CANCELED closes the screen.
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, asked.getAction());
        shadowOf(activity).receiveResult(asked, result, null);
    }

    @Test
    public void unpaidUserGetsTheUpgradeDialogForHidingAndLockingAndNothingIsStored() throws InterruptedException {
        // No purchase is added, so this user is unpaid.
        MainActivity main = start();
        // rows: edit, divider, lock, divider, hide
        appMenu(NOTES).getChildAt(4).performClick();
        assertEquals(main.getString(R.string.prime_dialog_title), dialogTitle());
        appMenu(NOTES).getChildAt(2).performClick();
        idle(300);
        assertEquals(main.getString(R.string.prime_dialog_title), dialogTitle());
        // Neither click stores anything, so both lists stay empty after the upgrade dialog.
        assertTrue(JarvisUtils.getHiddenAppsList(main).isEmpty());
        assertTrue(JarvisUtils.getLockedApps(main).isEmpty());
    }

    @Test
    public void hiddenAppIsListedLaunchedAndUnhidden() throws InterruptedException {
        MainActivity main = startPaid();
        // Notes is put in the first home slot as a TAG_APP entry, so the test can see that hiding
        // empties the slot.
        new ListStore(main).putList(JarvisUtils.LIST_HOME_APPS, new ArrayList<>(Arrays.asList("TAG_APP//" + NOTES + "//" + NOTES_MAIN.getClassName())));
        appMenu(NOTES).getChildAt(4).performClick();
        // A paid user's hide is stored at once, by package name only.
        assertEquals(Arrays.asList(NOTES), JarvisUtils.getHiddenAppsList(main));
        // its home slot is emptied
        assertEquals("TAG_EMPTY//TAG_EMPTY", new ListStore(main).getList(JarvisUtils.LIST_HOME_APPS).get(0));

        // no screen lock: the list shows at once
        SettingsPage settings = SettingsTest.openSettings(main);
        // Option row 16 opens the hidden apps screen. Robolectric only records the start, so the
        // screen is built from the intent the click started.
        settings.findViewById(SettingsPage.OPTION_ROWS[16]).performClick();
        HiddenAppsActivity hidden = Robolectric.buildActivity(HiddenAppsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // With no secure keyguard the list fills during setup, one row per hidden app.
        assertEquals(1, hidden.flowLayout.getChildCount());
        View row = hidden.flowLayout.getChildAt(0);
        // Tapping a row launches the hidden app; only the package name of the started intent is
        // checked.
        row.performClick();
        assertEquals(NOTES, shadowOf(hidden).getNextStartedActivity().getComponent().getPackageName());

        // The row's PopupActionListener view unhides the app. Afterwards the hidden list is empty
        // and hasChanges is set.
        findWith(row, PopupActionListener.class).performClick();
        idle(600);
        assertTrue(JarvisUtils.getHiddenAppsList(main).isEmpty());
        assertTrue(hidden.hasChanges);
    }

    @Test
    public void lockedAppsShowAfterTheCredentialAndAreRemoved() throws InterruptedException {
        MainActivity main = startPaid();
        // Row 2 of the app menu is lock, and the paid user's choice is stored by package after a
        // short wait.
        appMenu(NOTES).getChildAt(2).performClick();
        idle(300);
        assertEquals(Arrays.asList(NOTES), JarvisUtils.getLockedApps(main));

        secureKeyguard();
        SettingsPage settings = SettingsTest.openSettings(main);
        settings.findViewById(SettingsPage.OPTION_ROWS[15]).performClick();
        LockedAppsActivity locked = Robolectric.buildActivity(LockedAppsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // With a secure keyguard the list stays empty until the credential is answered.
        assertEquals(0, locked.flowLayout.getChildCount());
        answerCredential(locked, Activity.RESULT_OK);
        assertEquals(1, locked.flowLayout.getChildCount());

        // The locked row's PopupActionListener view removes the app from the locked list.
        findWith(locked.flowLayout.getChildAt(0), PopupActionListener.class).performClick();
        idle(600);
        assertTrue(JarvisUtils.getLockedApps(main).isEmpty());
    }

    @Test
    public void hiddenAppThatWasUninstalledIsListedAsUnknownAndItsTapStartsNothing() {
        // An unpaid start is enough here, because the hidden entry is written straight through
        // JarvisUtils, not through the menu.
        MainActivity main = start();
        JarvisUtils.addHiddenApp(main, "com.example.gone");
        SettingsPage settings = SettingsTest.openSettings(main);
        settings.findViewById(SettingsPage.OPTION_ROWS[16]).performClick();
        HiddenAppsActivity hidden = Robolectric.buildActivity(HiddenAppsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        View row = hidden.flowLayout.getChildAt(0);
        // A package that is not installed still gets a row, labelled "(unknown)", and tapping it
        // starts no activity.
        assertNotNull(findText(row, "(unknown)"));
        row.performClick();
        assertNull(shadowOf(hidden).getNextStartedActivity());
    }

    @Test
    public void appWhoseLabelIsStyledTextIsNamedInItsPopupAndInTheLockedList() throws InterruptedException {
        // The label is a SpannableString with a bold span over its whole length, set as the
        // package's nonLocalizedLabel. The test checks that the styled label still shows as the
        // plain word Notes.
        SpannableString bold = new SpannableString("Notes");
        bold.setSpan(new StyleSpan(Typeface.BOLD), 0, bold.length(), 0);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(NOTES).applicationInfo.nonLocalizedLabel = bold;
        MainActivity main = startPaid();
        View popup = holdInDrawer(NOTES);
        assertNotNull(findText(popup, "Notes"));
        // The popup's PopupActionListener view opens the options sheet, whose child at index 2 is
        // the lock row.
        findWith(popup, PopupActionListener.class).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.popup_element)).getChildAt(2).performClick();
        idle(300);

        secureKeyguard();
        SettingsPage settings = SettingsTest.openSettings(main);
        settings.findViewById(SettingsPage.OPTION_ROWS[15]).performClick();
        LockedAppsActivity locked = Robolectric.buildActivity(LockedAppsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        answerCredential(locked, Activity.RESULT_OK);
        // After the credential, the locked list names the app by its styled label's text.
        assertNotNull(findText(locked.flowLayout.getChildAt(0), "Notes"));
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
        // A cancelled credential finishes the screen without building any rows.
        answerCredential(hidden, Activity.RESULT_CANCELED);
        assertTrue(hidden.isFinishing());
        assertEquals(0, hidden.flowLayout.getChildCount());
    }
}
