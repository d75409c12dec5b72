/*
 * Starts MainActivity, picks options in its background-mode and dim dialogs by radio id, and
 * checks the stored preferences and the ColorDrawable colours of its views. Further tests send
 * ThemeRefresher.refreshBackground and return to home with JarvisUtils.isScreenLocked set. The
 * @After resets those static JarvisUtils fields so one test's request can't open DIY mode in a
 * later test.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import theme.ThemeRefresher;
import zennotec.launcher.jarvis.diyfragments.ThemeCustomizeFragment;

/** The background mode, the screen dim and MainActivity's two broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends HomeTestBase {
    @After
    public void clearDiyRequest() {
        JarvisUtils.isScreenLocked = false;
        JarvisUtils.pendingRequests = -1;
    }

    private static int color(View view) {
        // Requires the view's background to be a ColorDrawable; anything else throws
        // ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void choosingRandomModeStoresItAndShowsTheBackColourInsteadOfTheWallpaper() {
        MainActivity main = start();
        assertEquals(View.GONE, main.backgroundImage.getVisibility());

        // opened the only way the code offers (nothing in the app calls it yet)
        main.showBackgroundModeDialog();
        // Random mode is stored as 1, and slideshow below as 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.bg_random).performClick();

        assertEquals(1, MainActivity.getBackgroundMode(main));
        // The default is true, so passing proves that a false value was actually stored.
        assertFalse(MyApplication.getPreferences(main).getBoolean(JarvisUtils.KEY_WALLPAPER_OR_BACK, true));
        assertEquals(View.VISIBLE, main.backgroundImage.getVisibility());
    }

    @Test
    public void slideshowModeKeepsTheWallpaper() {
        MainActivity main = start();
        main.showBackgroundModeDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.bg_slideshow).performClick();

        assertEquals(2, MainActivity.getBackgroundMode(main));
        // With a default of true, this also passes if the key was never written.
        assertTrue(MyApplication.getPreferences(main).getBoolean(JarvisUtils.KEY_WALLPAPER_OR_BACK, true));
        assertEquals(View.GONE, main.backgroundImage.getVisibility());
    }

    @Test
    public void dimChoiceDarkensTheScreenAtOnce() {
        MainActivity main = start();
        assertEquals(Color.TRANSPARENT, color(main.dimView));

        main.showDimDialog(); // like the mode chooser, nothing in the app opens it yet
        ShadowDialog.getLatestDialog().findViewById(R.id.radioButtonClick).performClick();

        assertEquals("#75000000", MyApplication.getPreferences(main).getString(JarvisUtils.KEY_MAIN_DIM_COLOR, ""));
        // The stored string and the applied int describe the same ARGB value, so the dim takes
        // effect without a restart.
        assertEquals(0x75000000, color(main.dimView));
    }

    @Test
    public void refreshBackgroundBroadcastLaysOutTheSavedBackColour() {
        MainActivity main = start();
        MyApplication.getPreferences(main).edit().putBoolean(JarvisUtils.KEY_WALLPAPER_OR_BACK, false)
                .putInt(JarvisUtils.KEY_BACK_COLOR, Color.RED).commit();

        // idle(16) runs the main looper long enough for the broadcast's receiver to act.
        ThemeRefresher.refreshBackground(main);
        idle(16);

        assertEquals(View.VISIBLE, main.backgroundImage.getVisibility());
        assertEquals(Color.RED, color(main.backgroundImage));
    }

    @Test
    public void diyRequestFromSettingsOpensDiyModeOnceWhenHomeComesBack() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        controller.pause().stop();
        // what SettingsClickListener does for a DIY item before it finishes
        JarvisUtils.isScreenLocked = true;

        // Restart, start and resume replay home coming back to the front.
        controller.restart().start().resume();
        idle(16);

        // The flag is consumed, so DIY mode opens once and not on the next resume; paging stays
        // off while it shows.
        assertFalse(JarvisUtils.isScreenLocked);
        assertEquals(View.VISIBLE, main.diyContainer.getVisibility());
        assertTrue(main.diyFragment instanceof ThemeCustomizeFragment);
        assertFalse(MainActivity.viewPager.pagingEnabled);
    }
}
