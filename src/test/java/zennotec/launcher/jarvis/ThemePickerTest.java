/*
 * Drives the theme picker the way a user reaches it: from settings, through the third option row,
 * to a theme card and the save button in that card's preview dialog. A free theme must be stored
 * in the preferences, recolour the home's top bar and restart MainActivity. A premium theme chosen
 * by an unpaid user must instead show the upgrade dialog and leave preferences and picker as they
 * were.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.settings.ThemeActivity;

/** The theme picker, from settings. */
@RunWith(RobolectricTestRunner.class)
public class ThemePickerTest extends HomeTestBase {
    private static ThemeActivity openThemes(MainActivity main) {
        SettingsPage page = SettingsTest.openSettings(main);
        // OPTION_ROWS is zero-based, so index 2 is the third row.
        page.findViewById(SettingsPage.OPTION_ROWS[2]).performClick();
        // The click only records the intent on the page's shadow; the picker is then built by hand
        // from that very intent.
        return Robolectric.buildActivity(ThemeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    /** Opens the theme picker from settings, taps a theme card and the save button of its preview. */
    private static ThemeActivity saveTheme(MainActivity main, int card) {
        ThemeActivity themes = openThemes(main);
        themes.findViewById(ThemeActivity.THEME_CARDS[card]).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        // The preview's content frame holds one root layout, and that layout's second child (index
        // 1) is tapped as the save button.
        ViewGroup content = (ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        content.getChildAt(1).performClick();
        // The save's posted work runs on the paused main looper, so time is advanced before the
        // caller checks its effects.
        idle(2000);
        return themes;
    }

    @Test
    public void freeThemeIsStoredRepaintsTheHomeAndRestartsIt() {
        MainActivity main = start();
        // Card index 1 is the free text-only theme, as the stored values below show.
        ThemeActivity themes = saveTheme(main, 1);

        SharedPreferences prefs = MyApplication.getPreferences(main);
        assertEquals("text_only_theme", prefs.getString(JarvisUtils.KEY_THEME, ""));
        assertTrue(prefs.getBoolean(JarvisUtils.KEY_TEXT_ONLY, false));
        assertEquals(Color.parseColor("#55EA7A"), JarvisUtils.getColor2(main));
        // topBar is a static field, so the colour of the running home's bar can be read without
        // finding the fragment.
        assertEquals(Color.parseColor("#55EA7A"), ((ColorDrawable) HomeFragment.topBar.getBackground()).getColor());
        assertTrue(themes.isFinishing());
        Intent restart = shadowOf(themes).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void premiumThemeShowsTheUpgradeDialogToAnUnpaidUser() {
        MainActivity main = start();
        // Card index 2 is a premium theme, and this user has not paid.
        ThemeActivity themes = saveTheme(main, 2);

        assertEquals(main.getString(R.string.prime_dialog_title), dialogTitle());
        // contains() rather than a default value: the key must not exist at all.
        assertFalse(MyApplication.getPreferences(main).contains(JarvisUtils.KEY_THEME));
        assertFalse(themes.isFinishing());
        // Null means the picker started nothing, so the home is not restarted.
        assertNull(shadowOf(themes).getNextStartedActivity());
    }
}
