/*
 * Robolectric tests for icon packs and icon shapes, covering the paid and unpaid paths. Before
 * each test, Notes and Clock are installed as home slots 0 and 1, and a pack package is installed
 * with an activity for the "org.adw.launcher.THEMES" action and with Resources read from the built
 * pack APK. The tests go from settings to IconPackActivity, then apply a pack and an icon size, or
 * edit a single app's icon through the drawer popup and the icon editor or the pack browser, and
 * finally check the drawables on the home and in the drawer. After each test the static pack state
 * and the icon cache are cleared.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.ListStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.apps.IconPackManager;
import zennotec.launcher.jarvis.diyfragments.ActionClickListener;
import zennotec.launcher.jarvis.diyfragments.IconPackActivity;
import zennotec.launcher.jarvis.settings.EditIconActivity;
import zennotec.launcher.jarvis.settings.SettingsPage;
import zennotec.launcher.jarvis.settings.ShowAllIcons;

/**
 * Icon packs. The pack is target/iconpack.apk (built from src/test/iconpack by
 * android-res.sh): its appfilter.xml maps Notes to a green icon, and Clock to one whose name says
 * "default", which the launcher passes over.
 */
@RunWith(RobolectricTestRunner.class)
public class IconPackTest extends HomeTestBase {
    /**
     * This is the pack's package name, which also becomes the stored icon pack string once the
     * pack is applied and appears in custom icon entries.
     */
    private static final String PACK = "com.example.iconpack";
    private static final String NOTES = HiddenLockedAppsTest.NOTES;
    /**
     * The pack maps Clock to an icon whose name says "default", so Clock is expected to keep its
     * own icon.
     */
    private static final ComponentName CLOCK = new ComponentName("com.example.clock", "com.example.clock.ClockActivity");
    /**
     * This is the solid colour of the pack's Notes icon, which isPackGreen compares against.
     */
    private static final int PACK_GREEN = 0xFF00AA00;
    /**
     * Kept as one instance so that assertSame can show that Clock's drawable survives a pack being
     * applied.
     */
    private final Drawable clockIcon = new ColorDrawable(Color.BLUE);

    /** Notes and Clock on the home, and the icon pack with its theme activity and resources. */
    @Before
    public void installAppsAndPack() {
        // Notes starts red, so a green slot icon can only come from the pack.
        installApp(HiddenLockedAppsTest.NOTES_MAIN, "Notes", new ColorDrawable(Color.RED));
        installApp(CLOCK, "Clock", clockIcon);
        // The list's order puts Notes in slot 0 and Clock in slot 1, and slotIcon relies on that
        // order.
        new ListStore(RuntimeEnvironment.getApplication()).putList(JarvisUtils.LIST_HOME_APPS, new ArrayList<>(Arrays.asList(
                "TAG_APP//" + NOTES + "//" + HiddenLockedAppsTest.NOTES_MAIN.getClassName(),
                "TAG_APP//" + CLOCK.getPackageName() + "//" + CLOCK.getClassName())));

        Context app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The application label "Green Pack" is the name that the pack list dialog and appNameView
        // are expected to show.
        PackageInfo pack = new PackageInfo();
        pack.packageName = PACK;
        pack.applicationInfo = new ApplicationInfo();
        pack.applicationInfo.packageName = PACK;
        pack.applicationInfo.nonLocalizedLabel = "Green Pack";
        pm.installPackage(pack);
        // An activity answering "org.adw.launcher.THEMES" is what puts this package in the pack
        // list, as the list's three rows show.
        ComponentName theme = new ComponentName(PACK, PACK + ".Themes");
        pm.addActivityIfNotPresent(theme);
        pm.addIntentFilterForActivity(theme, new IntentFilter("org.adw.launcher.THEMES"));
        // Registering these Resources under PACK lets the package manager serve the pack's
        // appfilter and drawables from the built APK.
        AssetManager assets = new AssetManager();
        assets.addAssetPath(new File("target/iconpack.apk").getAbsolutePath());
        ShadowPackageManager.resources.put(PACK, new Resources(assets, app.getResources().getDisplayMetrics(), app.getResources().getConfiguration()));
    }

    /** The pack state and the icon cache are the launcher's statics: each test starts without them. */
    @After
    public void forgetPack() {
        // These are statics, so without this reset the next test would start with this test's pack
        // already loaded and its icons cached.
        IconPackManager.loaded = false;
        IconPackManager.iconMap.clear();
        JarvisUtils.iconCache.evictAll();
    }

    /**
     * Settings option row index 7 starts IconPackActivity, which is built from the intent that
     * settings recorded.
     */
    private static ActivityController<IconPackActivity> openIconPacks(MainActivity main) {
        SettingsPage settings = SettingsTest.openSettings(main);
        settings.findViewById(SettingsPage.OPTION_ROWS[7]).performClick();
        return Robolectric.buildActivity(IconPackActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    }

    /** The apply button's dialog: default, the installed packs, "get more". */
    private static ViewGroup packList(IconPackActivity packs) {
        // The apply button opens a dialog, and icon_pack_list is taken from the latest dialog
        // shown.
        packs.applyButtonLayout.performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.icon_pack_list);
    }

    private static Drawable slotIcon(int slot) {
        return ((ImageView) HomeFragment.slotView(slot).findViewById(R.id.slot_icon)).getDrawable();
    }

    /**
     * A null drawable or Notes' own ColorDrawable fails the instanceof check, so the method can
     * poll for an icon that is still loading.
     */
    private static boolean isPackGreen(Drawable icon) {
        return icon instanceof GradientDrawable && ((GradientDrawable) icon).getColor().getDefaultColor() == PACK_GREEN;
    }

    /**
     * Pack features need a paid user, so this test starts through startPaid.
     */
    @Test
    public void appliedPackAndSizeChangeTheHomeAndDrawerIconsOfTheAppsItCovers() throws InterruptedException {
        MainActivity main = HiddenLockedAppsTest.startPaid();
        ActivityController<IconPackActivity> controller = openIconPacks(main);
        IconPackActivity packs = controller.get();

        // One DPAD_RIGHT press moves the size bar one step, which stores a home icon size of 15.
        packs.iconSizeSeekBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(15, JarvisUtils.getHomeAppsSize(main));

        ViewGroup list = packList(packs);
        // The three rows are default, Green Pack and "get more"; row 1's second child holds the
        // pack's name.
        assertEquals(3, list.getChildCount());
        assertEquals("Green Pack", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        idle(200);
        assertEquals(PACK, JarvisUtils.getIconPackString(main));
        assertEquals("Green Pack", packs.appNameView.getText().toString());

        // leaving the screen reloads the icons everywhere
        controller.pause().stop();
        // The icons are reloaded on stop and then laid out over the following frames.
        idle(500);
        assertTrue(isPackGreen(slotIcon(0)));
        assertSame(clockIcon, slotIcon(1));
        // The width is the screen width times the size over 100 in integer division; for example,
        // a 1080-pixel screen gives 1080 * 15 / 100 = 162.
        assertEquals(HomeFragment.screenWidth * 15 / 100, HomeFragment.slotView(0).findViewById(R.id.slot_icon).getLayoutParams().width);
        // The drawer lists its apps on its own thread, so the test waits until Notes' row shows
        // the green icon.
        idleUntil(() -> isPackGreen(drawerIcon(NOTES)));
        assertTrue(isPackGreen(drawerIcon(NOTES)));
    }

    /**
     * Returns null while the row is not yet listed, which lets idleUntil keep polling without an
     * exception.
     */
    private static Drawable drawerIcon(String packageName) {
        View row = drawerRow(AllAppsFragment.indexScrollView, packageName);
        return row == null ? null : ((ImageView) row.findViewById(R.id.app_icon)).getDrawable();
    }

    /**
     * An unpaid user, checked across three premium paths: a shape, a pack and a single app's pack
     * icon.
     */
    @Test
    public void unpaidUserGetsTheUpgradeDialogForAPackThePremiumShapesAndAnAppsIcon() throws InterruptedException {
        MainActivity main = start();
        IconPackActivity packs = openIconPacks(main).get();
        String title = main.getString(R.string.prime_dialog_title);

        // the first four shapes are free, the others premium
        packs.shapeContainer.getChildAt(2).performClick();
        // Shape index 2 is free, so its value is saved.
        assertEquals("0//60//60//60//60", MyApplication.getPreferences(main).getString(JarvisUtils.KEY_ADAPTIVE_SHAPE, ""));
        // Shape index 6 is premium, so it shows the upgrade dialog and leaves the saved shape
        // unchanged.
        packs.shapeContainer.getChildAt(6).performClick();
        assertEquals(title, dialogTitle());
        assertEquals("0//60//60//60//60", MyApplication.getPreferences(main).getString(JarvisUtils.KEY_ADAPTIVE_SHAPE, ""));

        ViewGroup list = packList(packs);
        // Applying the pack as an unpaid user shows the upgrade dialog and keeps "default_app".
        list.getChildAt(1).performClick();
        idle(200);
        assertEquals(title, dialogTitle());
        assertEquals("default_app", JarvisUtils.getIconPackString(main));
        // "get more" searches the store
        packList(packs).getChildAt(2).performClick();
        idle(200);
        assertEquals("market://search?q=icon pack free", shadowOf(packs).getNextStartedActivity().getDataString());

        // In the editor, position 1 is the pack's icon, which is premium, so no custom icon is
        // stored.
        EditIconActivity editor = openIconEditor(main);
        editor.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.singleItemLayout).performClick();
        assertEquals(title, dialogTitle());
        assertTrue(JarvisUtils.getCustomIconsList(main).isEmpty());
    }

    /** The drawer popup's info button, then the menu's first row: the icon editor for Notes. */
    private static EditIconActivity openIconEditor(MainActivity main) throws InterruptedException {
        // appMenu holds the drawer row to open the popup and then taps its info button; the menu's
        // first row opens the icon editor.
        appMenu(NOTES).getChildAt(0).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditIconActivity.class.getName(), edit.getComponent().getClassName());
        EditIconActivity editor = Robolectric.buildActivity(EditIconActivity.class, edit).setup().get();
        idle(100);
        return editor;
    }

    /**
     * A single app's icon comes from the pack while no pack is applied.
     */
    @Test
    public void iconEditorGivesOneAppThePacksIconAndRestartsTheHome() throws InterruptedException {
        MainActivity main = HiddenLockedAppsTest.startPaid();
        EditIconActivity editor = openIconEditor(main);
        // the app's own icon, then the pack's
        assertEquals(2, editor.recyclerView.getAdapter().getItemCount());
        // Position 0 is the app's own icon and position 1 is the pack's.
        editor.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.singleItemLayout).performClick();

        String entry = JarvisUtils.getCustomIconsList(main).get(0);
        // The entry begins with the pack name, then the ComponentName's string form, which is
        // "ComponentInfo{package/class}".
        assertTrue(entry.startsWith(PACK + "//ComponentInfo{" + NOTES + "/"));
        assertTrue(editor.isFinishing());
        // The editor finishes and starts MainActivity, and that start makes the home reload its
        // icons.
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // the home reloads its icons; no icon pack is in use, so only Notes changes
        idle(100);
        assertTrue(isPackGreen(slotIcon(0)));
        assertSame(clockIcon, slotIcon(1));
    }

    /**
     * The unpaid path: picking an icon from the pack browser stores it without an upgrade dialog.
     */
    @Test
    public void browsingAPackGivesTheTappedIconToTheApp() throws InterruptedException {
        MainActivity main = start();
        EditIconActivity editor = openIconEditor(main);
        // the pack's row under the grid
        editor.iconContainer.getChildAt(0).performClick();
        Intent browse = shadowOf(editor).getNextStartedActivity();
        assertEquals(PACK, browse.getStringExtra("pack"));
        ShowAllIcons icons = Robolectric.buildActivity(ShowAllIcons.class, browse).setup().get();
        // The browser fills its grid asynchronously, so the test waits until the grid is shown.
        idleUntil(() -> icons.iconGrid.isShown());
        idle(100);
        // each of the pack's icons once
        assertEquals(2, icons.iconGrid.getAdapter().getItemCount());

        // The grid cell's clickable ImageView is the one that carries the ActionClickListener; its
        // colour is kept to compare with the home later.
        ImageView first = (ImageView) findWith(icons.iconGrid.findViewHolderForAdapterPosition(0).itemView, ActionClickListener.class);
        int colour = ((GradientDrawable) first.getDrawable()).getColor().getDefaultColor();
        first.performClick();
        String entry = JarvisUtils.getCustomIconsList(main).get(0);
        // This entry puts the component first and the pack second, the reverse of the order the
        // editor uses.
        assertTrue(entry.startsWith("ComponentInfo{" + NOTES + "/" + NOTES + ".NotesActivity}//" + PACK + "//"));
        assertEquals(MainActivity.class.getName(), shadowOf(icons).getNextStartedActivity().getComponent().getClassName());
        idle(100);
        // Slot 0 now shows the tapped icon's colour, whichever of the two icons it was.
        assertEquals(colour, ((GradientDrawable) slotIcon(0)).getColor().getDefaultColor());
    }
}
