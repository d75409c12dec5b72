/*
 * Robolectric tests that drive the DIY customisation menu over the home and check what each of its
 * pages changes, both in the stored preferences and in the home's views. A test opens the menu in
 * one of two ways: through a settings row followed by a pause and resume of the home, or through
 * the drawer's DIY entry. It then moves between pages with tapRow and reads the page on show
 * through openPage. All the helpers work through static state (MainActivity.instance,
 * ThemeCustomizeFragment.menuList and the HomeFragment views), so each step sees whatever the
 * previous step left on the home. Steps run in a fixed order, and later asserts depend on earlier
 * choices still being in force.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import zennotec.launcher.jarvis.diyfragments.AppPickerFragment;
import zennotec.launcher.jarvis.diyfragments.DiyThemeFragment;
import zennotec.launcher.jarvis.diyfragments.FakeActivity;
import zennotec.launcher.jarvis.diyfragments.FontListFragment;
import zennotec.launcher.jarvis.diyfragments.HomeSlidingFragment;
import zennotec.launcher.jarvis.diyfragments.HomeWidgetFragment;
import zennotec.launcher.jarvis.diyfragments.IconPackActivity;
import zennotec.launcher.jarvis.diyfragments.PulseSettingsFragment;
import zennotec.launcher.jarvis.diyfragments.ShapePickerFragment;
import zennotec.launcher.jarvis.diyfragments.ThemeCustomizeFragment;
import zennotec.launcher.jarvis.diyfragments.ThemePickerFragment;
import zennotec.launcher.jarvis.jarviswidgets.HomeDashboardFragment;
import zennotec.launcher.jarvis.settings.LiveWallpaperActivity;
import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.widgetpage.WidgetPageFragment;

/** The customisation (DIY) menu over the home, opened from settings. */
@RunWith(RobolectricTestRunner.class)
public class CustomiseMenuTest extends HomeTestBase {
    /** Settings row option asks for a DIY page and closes; back on the home the menu opens on it. */
    private static void openFromSettings(ActivityController<MainActivity> controller, int option) {
        // Opens the settings screen over the running home activity and returns it, so the row can
        // be tapped on it directly.
        SettingsPage page = SettingsTest.openSettings(controller.get());
        // OPTION_ROWS maps the option number to a row id; for example, option 3 is the row whose
        // page is DiyThemeFragment in the first test.
        page.findViewById(SettingsPage.OPTION_ROWS[option]).performClick();
        // The row click has to close settings; otherwise the home would never be resumed with the
        // request.
        assertTrue(page.isFinishing());
        // Pausing and resuming the home stands in for returning to it from settings, which is when
        // the menu opens on the requested page.
        controller.pause().resume();
        // Two seconds of idle time let the menu and its first page finish coming in before the
        // caller inspects them.
        idle(2000);
    }

    private static Fragment openPage() {
        // Assumes the menu is open; when it is not, diyFragment is not the menu and the cast or
        // the call that follows fails.
        ThemeCustomizeFragment menu = (ThemeCustomizeFragment) MainActivity.instance.diyFragment;
        // The page is the child fragment in content_panel; it is null when the menu opened with no
        // page chosen, as it does from the drawer.
        return menu.getChildFragmentManager().findFragmentById(R.id.content_panel);
    }

    /** Taps the menu row at position and gives the page its 500 ms to come in. */
    private static Fragment tapRow(int position) {
        // position is a child index of the menu list, so it only reaches rows that are laid out.
        ThemeCustomizeFragment.menuList.getChildAt(position).performClick();
        // One second of idle time covers the page's 500 ms entrance with room to spare.
        idle(1000);
        return openPage();
    }

    private static void stepRight(SeekBar bar) {
        // Only a key-down is sent; the seek bar moves by one key increment, which takes the pulse
        // count from 3 to 4 in the second test.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
    }

    @Test
    public void settingsRowsOpenTheMenuOnTheirPage() {
        ActivityController<MainActivity> controller = startMain();
        // The two arrays are paired by index: settings option 3 opens DiyThemeFragment, option 8
        // opens ThemePickerFragment, and so on up to option 4 for HomeWidgetFragment.
        int[] options = {3, 8, 9, 11, 12, 13, 14, 4};
        Class<?>[] pages = {DiyThemeFragment.class, ThemePickerFragment.class, ShapePickerFragment.class,
                PulseSettingsFragment.class, FontListFragment.class, AppPickerFragment.class,
                HomeSlidingFragment.class, HomeWidgetFragment.class};
        for (int i = 0; i < options.length; i++) {
            // The same controller is reused on every round, so each round relies on the previous
            // back press having closed the menu.
            openFromSettings(controller, options[i]);
            assertTrue(MainActivity.instance.diyContainer.isShown());
            // The page must be of the class paired with the option, not just any page in the
            // panel.
            assertTrue(pages[i].isInstance(openPage()));
            // back closes the menu and the pager moves again
            controller.get().onBackPressed();
            // 300 ms of idle time lets the menu's closing finish before its container is checked.
            idle(300);
            assertFalse(MainActivity.instance.diyContainer.isShown());
            // The shared request value must be back at -1 after each close, so the next option
            // starts from the same state.
            assertEquals(-1, JarvisUtils.pendingRequests);
        }
    }

    @Test
    public void colourAvatarShapeAndPulsePagesShowTheirChoiceOnTheHome() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        // The asserts below read these preferences to confirm each choice was stored, not only
        // drawn.
        SharedPreferences prefs = MyApplication.getPreferences(main);
        // Option 3 opens the menu on the colour page.
        openFromSettings(controller, 3);

        // colours: a preset swatch repaints the home's lines
        DiyThemeFragment colours = (DiyThemeFragment) openPage();
        // The second swatch is the preset whose colour, #77AE9D, must become colour 2 and also the
        // top bar's background.
        colours.colorList.getChildAt(1).performClick();
        assertEquals(Color.parseColor("#77AE9D"), JarvisUtils.getColor2(main));
        assertEquals(Color.parseColor("#77AE9D"), ((ColorDrawable) HomeFragment.topBar.getBackground()).getColor());

        // avatar: a built-in icon and a bigger size
        ThemePickerFragment avatar = (ThemePickerFragment) tapRow(1);
        // The third built-in icon is stored as "JARVIS_3", and the avatar then shows it as a
        // bitmap.
        avatar.iconList.getChildAt(2).performClick();
        assertEquals("JARVIS_3", prefs.getString(JarvisUtils.KEY_JARVIS_ICON_VALUE, ""));
        assertTrue(((ImageView) HomeFragment.avatarImage).getDrawable() instanceof BitmapDrawable);
        // The current width is recorded so that one step of the size bar can be shown to enlarge
        // the avatar.
        int width = HomeFragment.avatarImage.getLayoutParams().width;
        stepRight(avatar.sizeSeekBar);
        assertTrue(HomeFragment.avatarImage.getLayoutParams().width > width);

        // shapes: a round button shape shows on the widget page's buttons
        ShapePickerFragment shapes = (ShapePickerFragment) tapRow(2);
        ((ViewGroup) shapes.getView().findViewById(R.id.polly_shape_pick_parent_view)).getChildAt(9).performClick();
        // The shape is applied after a delay, so one second of idle time is given before reading
        // it back.
        idle(1000);
        // The tenth shape (child index 9) is stored as "d_shape_10" under the key "shape_4".
        assertEquals("d_shape_10", prefs.getString("shape_4", ""));
        // Pager page 0 is the widget page; its add button has to pick up the round shape as an
        // oval GradientDrawable.
        WidgetPageFragment widgets = (WidgetPageFragment) main.pagerAdapter.getFragment(0);
        assertEquals(GradientDrawable.OVAL, ((GradientDrawable) widgets.addButton.getBackground()).getShape());
        // Moves the pager back to the home page, without smooth scrolling, before the pulse checks
        // run on the home.
        MainActivity.viewPager.setCurrentItem(1, false);

        // pulse: more rings, then off
        PulseSettingsFragment pulse = (PulseSettingsFragment) tapRow(3);
        stepRight(pulse.countSeekBar);
        // The count goes from the default of 3 to 4, and the home then holds one pulse ring view
        // per count.
        assertEquals(4, prefs.getInt("pulse_count", 3));
        assertEquals(4, HomeFragment.pulseContainer.getChildCount());
        // The switch turns pulses off, which is stored as false and hides the ring container.
        pulse.pulseSwitch.performClick();
        assertFalse(prefs.getBoolean("pulse_on_off", true));
        assertFalse(HomeFragment.pulseContainer.isShown());

        // once the menu closes, the home keeps them
        main.onBackPressed();
        idle(300);
        assertFalse(main.diyContainer.isShown());
        assertEquals(Color.parseColor("#77AE9D"), ((ColorDrawable) HomeFragment.topBar.getBackground()).getColor());
        assertTrue(((ImageView) HomeFragment.avatarImage).getDrawable() instanceof BitmapDrawable);
        assertFalse(HomeFragment.pulseContainer.isShown());
    }

    @Test
    public void fontAnimationTransitionAndWidgetPagesShowTheirChoiceOnTheHome() throws InterruptedException {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        SharedPreferences prefs = MyApplication.getPreferences(main);
        // the drawer's DIY entry opens the menu with no page chosen
        tapInDrawer("orbit_diy_shortcut");
        assertTrue(main.diyContainer.isShown());
        assertNull(openPage());

        // font: the third row (monospace) becomes the home title's font
        FontListFragment fonts = (FontListFragment) tapRow(5);
        // The view holder for position 2 exists only once the list has laid that row out; its
        // pack_lay child is the tap target.
        fonts.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.pack_lay).performClick();
        idle(100);
        // Position 2 is stored as "font_2" and shows on the home's subtitle as the monospace
        // typeface.
        assertEquals("font_2", prefs.getString(JarvisUtils.KEY_FONT, ""));
        assertEquals(Typeface.MONOSPACE, HomeFragment.subtitleText.getTypeface());

        // return animation: the choice is stored and shown at once through FakeActivity
        AppPickerFragment returnAnim = (AppPickerFragment) tapRow(6);
        ((RadioButton) returnAnim.getView().findViewById(R.id.return_anim_3)).performClick();
        // The default read here is 1; the third radio button stores 3.
        assertEquals(3, prefs.getInt(JarvisUtils.KEY_RETURN_ANIM, 1));
        // Choosing an animation starts FakeActivity, which is the next intent the home started.
        Intent fake = shadowOf(main).getNextStartedActivity();
        assertEquals(FakeActivity.class.getName(), fake.getComponent().getClassName());
        // FakeActivity is run through its lifecycle with the very intent the home sent.
        Robolectric.buildActivity(FakeActivity.class, fake).setup();
        // The pause and resume that follow stand in for coming back to the home, which is what
        // plays the return animation.
        controller.pause().resume();
        // Mid-animation the swipe catcher is shifted vertically, so a non-zero translation proves
        // the animation is running.
        assertNotEquals(0f, HomeFragment.swipeCatcher.getTranslationY(), 0.001f);

        // page transition: the pager turns its pages with the cube
        HomeSlidingFragment transition = (HomeSlidingFragment) tapRow(7);
        ((RadioButton) transition.list_container.findViewById(3)).performClick();
        // The transition is stored in the "Mypref" file, not in MyApplication's preferences; the
        // radio button with id 3 stands for the cube.
        assertEquals("CubeOutTransformer", main.getSharedPreferences("Mypref", 0).getString("homesliding", ""));

        // widget type: the home's top area shows the info widget
        HomeWidgetFragment widgetType = (HomeWidgetFragment) tapRow(8);
        // The info widget button stores "info_widget", and after 500 ms of idle time the home's
        // top pager shows the dashboard.
        widgetType.infoWidgetButton.performClick();
        idle(500);
        assertEquals("info_widget", prefs.getString("home_widget_type", ""));
        // Pager page 1 is the home; its top_widget_container holds the pager whose first page is
        // the widget.
        HomeFragment home = (HomeFragment) main.pagerAdapter.getFragment(1);
        ViewPagerFragment top = (ViewPagerFragment) home.getChildFragmentManager().findFragmentById(R.id.top_widget_container);
        assertTrue(top.pageList.get(0) instanceof HomeDashboardFragment);

        // the icon pack and live wallpaper rows open their screens
        ThemeCustomizeFragment.menuList.getChildAt(4).performClick();
        assertEquals(IconPackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ThemeCustomizeFragment.menuList.getChildAt(9).performClick();
        assertEquals(LiveWallpaperActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // once the menu closes, the pager turns with the chosen cube
        main.onBackPressed();
        idle(300);
        View page = main.pagerAdapter.getFragment(1).getView();
        // A fake drag of -60 px moves the pager partway; the cube transformer then rotates the
        // home page about its Y axis, so a non-zero rotation shows the stored transition is in
        // use.
        MainActivity.viewPager.beginFakeDrag();
        MainActivity.viewPager.fakeDragBy(-60f);
        assertNotEquals(0f, page.getRotationY(), 0.01f);
    }
}
