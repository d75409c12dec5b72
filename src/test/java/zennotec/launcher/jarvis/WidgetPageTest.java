/*
 * Tests the launcher's widget page, pager page 0, and its widget picker against providers
 * registered in Robolectric's widget manager shadow. The page test adds two widgets through tapAdd
 * and answer, which fake the picker, bind and configure results. It then blocks a third widget for
 * a free user, drags to reorder, removes one, and restarts. After each step it checks the stored
 * "home_widgets_v2" list. The picker test checks per-app widget counts and the letter index, then
 * checks the result returned for a chosen widget. The fixed widget ids, 11 and 12, come from the
 * host shadow, and must be set before each add.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ListStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Arrays;

import zennotec.launcher.jarvis.widgetpage.WidgetPageFragment;
import zennotec.launcher.jarvis.widgetpage.WidgetPickerActivity;

/** The widget page (home pager page 0) and its widget picker, over providers installed in the widget service. */
@RunWith(RobolectricTestRunner.class)
public class WidgetPageTest extends HomeTestBase {
    /**
     * Each name gives a package and a provider class; "Agenda", for example, gives
     * com.example.agenda with com.example.agenda.AgendaWidget.
     */
    private static final String[] APPS = {"Agenda", "Notes", "Photos", "Quotes", "Radio", "Recipes", "Stocks", "Tasks",
            "Units", "Weather", "Yoga", "Zones"};
    /**
     * The same component the setup loop registers for "Notes", so it needs no separate
     * registration.
     */
    private static final ComponentName STICKY_NOTE = new ComponentName("com.example.notes", "com.example.notes.NotesWidget");
    private static final ComponentName NOTE_LIST = new ComponentName("com.example.notes", "com.example.notes.NoteListWidget");
    /**
     * The configure activity of NOTE_LIST; it is what makes the second add go through a setup
     * screen.
     */
    private static final ComponentName NOTE_LIST_SETUP = new ComponentName("com.example.notes", "com.example.notes.NoteListSetup");

    /** Twelve apps with one widget each; Notes has a second one with a configure activity. */
    @Before
    public void installWidgetApps() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        for (String name : APPS) {
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = "com.example." + name.toLowerCase();
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = pkg.packageName;
            pkg.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(pkg);
            // No configure activity for these, so adding one finishes once it is bound.
            widgets.addInstalledProvider(provider(new ComponentName(pkg.packageName, pkg.packageName + "." + name + "Widget"),
                    name, null));
        }
        // Registered under the Notes package without installing a package again, which gives Notes
        // two widgets and the count "2" in the picker.
        widgets.addInstalledProvider(provider(NOTE_LIST, "Note list", NOTE_LIST_SETUP));
    }

    private static AppWidgetProviderInfo provider(ComponentName component, String label, ComponentName configure) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = component;
        info.label = label;
        // These minimum sizes reappear in the picker as "110dp x 40dp".
        info.minWidth = 110;
        info.minHeight = 40;
        info.configure = configure;
        // Gives the provider an activity info and an application info carrying the component's
        // package and class names.
        info.providerInfo = new ActivityInfo();
        info.providerInfo.packageName = component.getPackageName();
        info.providerInfo.name = component.getClassName();
        info.providerInfo.applicationInfo = new ApplicationInfo();
        info.providerInfo.applicationInfo.packageName = component.getPackageName();
        return info;
    }

    /** The widget page, swiped to. */
    private static WidgetPageFragment widgetPage(MainActivity main) {
        // false jumps to the page without a smooth scroll; the idle lets the page attach before
        // its fragment is read.
        MainActivity.viewPager.setCurrentItem(0, false);
        idle(200);
        return (WidgetPageFragment) main.pagerAdapter.getFragment(0);
    }

    /** Taps an add button and returns the widget picker request that the page starts. */
    private static Intent tapAdd(MainActivity main, View button) {
        button.performClick();
        idle(200);
        // If nothing was started for a result, this returns null and the next line throws, failing
        // the test.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WidgetPickerActivity.class.getName(), request.getComponent().getClassName());
        return request;
    }

    /** Answers a request with RESULT_OK and returns the next screen that the page asks for, if any. */
    private static Intent answer(Activity main, Intent request, Intent result) {
        // Delivers the result to the activity's onActivityResult for the request that matches this
        // intent.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        idle(100);
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Only children currently laid out are searched, so a row scrolled out of view gives null.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.appName))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Touches the letter index on its n-th letter ("#", "A" to "Z"). */
    private static void letter(View index, int n) {
        // The index is split into 27 equal bands, "#" then A to Z, and the touch lands mid-band:
        // with a height of 540 and n = 26, y = 540 × 26.5 / 27 = 530.
        touch(index, MotionEvent.ACTION_DOWN, index.getWidth() / 2f, index.getHeight() * (n + 0.5f) / 27);
        touch(index, MotionEvent.ACTION_UP, index.getWidth() / 2f, index.getHeight() * (n + 0.5f) / 27);
        idle(100);
    }

    @Test
    public void pageAddsTwoWidgetsEditsReordersRemovesKeepsThemAndGatesAFreeUsersThird() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        WidgetPageFragment page = widgetPage(main);
        assertTrue(page.emptyView.isShown());

        // the first: the launcher may bind it, and it has no configure activity
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
        // The allocated id, 11, must match the first entry expected in the store below.
        shadowOf(MyApplication.widgetHost).setAppWidgetIdToAllocate(11);
        // The empty view doubles as an add button while the page has no widgets.
        answer(main, tapAdd(main, page.emptyView), new Intent().putExtra("extra_component_name", STICKY_NOTE));
        // the second, a wall-clock second later (the page ignores a tap sooner): the system's bind
        // screen, then the provider's configure activity
        idle(1000);
        // idle only advances the looper's clock; Thread.sleep lets real time pass for the page's
        // wall-clock check.
        Thread.sleep(1000);
        // With binding not allowed, the page must ask the system's bind screen instead of binding
        // directly.
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(false);
        shadowOf(MyApplication.widgetHost).setAppWidgetIdToAllocate(12);
        Intent bind = answer(main, tapAdd(main, page.addButton), new Intent().putExtra("extra_component_name", NOTE_LIST));
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());
        assertEquals(NOTE_LIST, bind.getParcelableExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER));
        // Answering the bind screen with id 12 makes the page go on to NOTE_LIST's configure
        // activity.
        Intent setup = answer(main, bind, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 12));
        assertEquals(NOTE_LIST_SETUP, setup.getComponent());
        answer(main, setup, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 12));

        ListStore store = new ListStore(app);
        // Entries keep the order the widgets were added and carry their ids, 11 then 12.
        assertEquals(Arrays.asList("1:11:2:2", "1:12:2:2"), store.getList("home_widgets_v2"));
        assertEquals(2, page.widgetList.getChildCount());
        assertFalse(page.emptyView.isShown());

        // a free user's third widget: the upgrade offer instead of the picker
        page.addButton.performClick();
        assertEquals(main.getString(R.string.prime_dialog_title), dialogTitle());
        // The gate shows the dialog instead of starting the picker, so no request for a result is
        // queued.
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // edit mode: paging stops, each widget gets a remove button
        page.leftButton.performClick();
        idle(100);
        assertFalse(MainActivity.viewPager.pagingEnabled);
        ViewGroup first = (ViewGroup) page.widgetList.getChildAt(0);
        ViewGroup second = (ViewGroup) page.widgetList.getChildAt(1);
        // long press on the first widget and drag it over the second
        float y = first.getTop() + first.getHeight() / 2f;
        touch(page.widgetList, MotionEvent.ACTION_DOWN, first.getLeft() + 10, y);
        // Holding the pointer down for 600 ms turns the touch into a long press before the drag
        // starts.
        idle(600);
        // Moves in 20 px steps with a 16 ms idle each, about one frame per step, from the first
        // cell to the second's right edge.
        for (int x = first.getLeft() + 10; x <= second.getRight() - 10; x += 20) {
            touch(page.widgetList, MotionEvent.ACTION_MOVE, x, y);
            idle(16);
        }
        touch(page.widgetList, MotionEvent.ACTION_UP, second.getRight() - 10, y);
        idle(500);
        // The drop swapped the two entries, and the store follows the new order.
        assertEquals(Arrays.asList("1:12:2:2", "1:11:2:2"), store.getList("home_widgets_v2"));

        ViewGroup cell = (ViewGroup) page.widgetList.getChildAt(0);
        // The remove button is the cell's last child; after the swap, cell 0 holds widget 12, so
        // widget 11 is left.
        cell.getChildAt(cell.getChildCount() - 1).performClick();
        idle(500);
        assertEquals(Arrays.asList("1:11:2:2"), store.getList("home_widgets_v2"));

        // a restart shows the kept widget
        controller.pause().stop().destroy();
        WidgetPageFragment again = widgetPage(start());
        assertEquals(1, again.widgetList.getChildCount());
        assertEquals(11, again.widgetItems.get(0).getAppWidgetId());
        assertFalse(again.emptyView.isShown());
    }

    @Test
    public void pickerListsAppsWithWidgetCountsJumpsByLetterAndReturnsTheChosenWidget() {
        MainActivity main = start();
        Intent request = tapAdd(main, widgetPage(main).addButton);
        // The picker is built from the page's own request intent.
        WidgetPickerActivity picker = Robolectric.buildActivity(WidgetPickerActivity.class, request).setup().get();
        idle(100);
        RecyclerView list = picker.recyclerView;

        assertEquals("Agenda", text(list.getChildAt(0), R.id.appName));
        assertEquals("1", text(list.getChildAt(0), R.id.count));
        assertEquals("2", text(row(list, "Notes"), R.id.count));
        // "Z" on the letter index brings Zones into view
        assertNull(row(list, "Zones"));
        letter(picker.indexView, 26);
        assertNotNull(row(list, "Zones"));
        // "#" goes back to the top
        letter(picker.indexView, 0);
        assertNotNull(row(list, "Notes"));

        row(list, "Notes").performClick();
        idle(100);
        assertEquals("Notes", picker.titleView.getText().toString());
        // The two children are Notes' two widgets, with the Note list second.
        assertEquals(2, list.getChildCount());
        View noteList = list.getChildAt(1);
        assertEquals("Note list", text(noteList, R.id.label));
        assertEquals("110dp x 40dp", text(noteList, R.id.dims));
        noteList.performClick();
        assertTrue(picker.isFinishing());
        // The chosen provider goes back under "extra_component_name", the key the page test's fake
        // answers also use.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(NOTE_LIST, shadowOf(picker).getResultIntent().getParcelableExtra("extra_component_name"));
    }
}
