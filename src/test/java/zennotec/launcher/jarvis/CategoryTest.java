/*
 * Tests CategoryFragment on pager page 2 with installed fake apps and a RecordingLauncherApps
 * shadow that records the launched component. The first test walks the dialogs: the add choice, a
 * naming dialog that rejects an empty name, the card's dialog, a picker whose apps load on another
 * thread, and a launch from the category's grid. The second starts from a stored list, drags and
 * removes cards in edit mode, and checks that each change is saved. Both read the list back from
 * ListStore key MAIN_CAT_LIST: "CAT_NAME//name" for a category, followed by
 * "APP_PACK//package##class##..." for each of its apps. Waits use idleUntil because loading
 * happens off the main thread.
 */
package zennotec.launcher.jarvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.pm.LauncherApps;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ListStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import zennotec.launcher.jarvis.category.CategoryFragment;

/** The category page (pager page 2): add a category, fill it from the picker, launch, edit mode. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeTestBase.RecordingLauncherApps.class)
public class CategoryTest extends HomeTestBase {
    private static final ComponentName CAMERA = new ComponentName("com.example.camera", "com.example.camera.Shoot");
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.NotesActivity");
    private static final ComponentName RADIO = new ComponentName("com.example.radio", "com.example.radio.Play");

    /**
     * MainActivity turned to the category page, its cards loaded. The page loads them on its own
     * thread, one load after another: a task queued behind the loads is done once they are.
     */
    private static CategoryFragment categoryPage() {
        RuntimeEnvironment.getApplication().getSharedPreferences("onboarding_prefs", 0).edit()
                .putBoolean("settings_showcase_shown", true).commit();
        MainActivity main = start();
        // Passing false switches page without a scroll animation.
        MainActivity.viewPager.setCurrentItem(2, false);
        CategoryFragment page = (CategoryFragment) main.pagerAdapter.getFragment(2);
        Future<?> loaded = page.executor.submit(() -> { });
        idleUntil(loaded::isDone);
        return page;
    }

    private static List<String> stored() {
        // Reads the store afresh on each call, so assertions see the latest save.
        return new ListStore(RuntimeEnvironment.getApplication()).getList("MAIN_CAT_LIST");
    }

    private static View shown(Dialog dialog) {
        // The decor view is the root of the dialog's views, so searches from it cover the whole
        // dialog.
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void addACategoryFillItFromThePickerSeeItsAppsAndLaunchOneFromItsDialog() throws Exception {
        installApp(NOTES, "Notes", new ColorDrawable(Color.GREEN));
        installApp(CAMERA, "Camera", new ColorDrawable(Color.RED));
        installApp(RADIO, "Radio", new ColorDrawable(Color.BLUE));
        CategoryFragment page = categoryPage();
        assertEquals(0, page.recyclerView.getChildCount());

        page.backIcon.performClick();
        Dialog choices = ShadowDialog.getLatestDialog();
        ((View) findText(shown(choices), page.getString(R.string.jv_add_category)).getParent()).performClick();
        assertFalse(choices.isShowing());
        Dialog naming = ShadowDialog.getLatestDialog();
        // The dialog's first Button is taken to be save.
        View save = find(shown(naming), android.widget.Button.class);
        save.performClick();
        assertTrue(naming.isShowing());
        // With an empty name, the dialog stays open and nothing is stored.
        assertEquals(List.of(), stored());
        find(shown(naming), EditText.class).setText("work");
        save.performClick();
        assertFalse(naming.isShowing());
        assertEquals(List.of("CAT_NAME//work"), stored());
        idleUntil(() -> page.recyclerView.getChildCount() == 1);
        View card = page.recyclerView.getChildAt(0);
        // The name is stored as typed ("work") but the card shows "Work".
        assertEquals("Work", ((TextView) card.findViewWithTag("CAT_NAME")).getText().toString());

        // the card opens its dialog, whose menu opens the picker: check camera and notes, done
        card.findViewWithTag("CAT_NAME").performClick();
        Dialog category = ShadowDialog.getLatestDialog();
        // Finds the menu button by position: the content's first child, that view's first child
        // (the title bar), its first child, then that view's second child. A change in the
        // dialog's view order must be mirrored here.
        ViewGroup title = (ViewGroup) ((ViewGroup) ((ViewGroup) shown(category).findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((ViewGroup) title.getChildAt(0)).getChildAt(1).performClick();
        // the picker shows at once; its apps come from a thread of their own
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView apps = find(shown(picker), RecyclerView.class);
        // The rows are matched by package name and waited for, because the picker fills its list
        // on its own thread.
        idleUntil(() -> findText(apps, CAMERA.getPackageName()) != null && findText(apps, NOTES.getPackageName()) != null);
        ((View) findText(apps, CAMERA.getPackageName()).getParent()).performClick();
        ((View) findText(apps, NOTES.getPackageName()).getParent()).performClick();
        findText(shown(picker), page.getString(R.string.done)).performClick();
        assertFalse(picker.isShowing());
        assertFalse(category.isShowing());
        // Three entries: the category, then camera and notes in click order. startsWith leaves the
        // part after the last ## unchecked.
        assertEquals(3, stored().size());
        assertTrue(stored().get(1).startsWith("APP_PACK//com.example.camera##com.example.camera.Shoot##"));
        assertTrue(stored().get(2).startsWith("APP_PACK//com.example.notes##com.example.notes.NotesActivity##"));
        // Waits until the card is rebound with the two apps.
        idleUntil(() -> page.recyclerView.getChildAt(0).findViewWithTag("SLOT_1").getVisibility() == View.VISIBLE);

        card = page.recyclerView.getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewWithTag("SLOT_0").getVisibility());
        assertEquals(View.VISIBLE, card.findViewWithTag("SLOT_1").getVisibility());
        // The unused third slot is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, card.findViewWithTag("SLOT_2").getVisibility());

        card.findViewWithTag("CAT_NAME").performClick();
        category = ShadowDialog.getLatestDialog();
        RecyclerView grid = find(shown(category), RecyclerView.class);
        idle(400);
        // The grid keeps the stored order, so child 1 is notes and its first child is clicked.
        assertEquals(2, grid.getChildCount());
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        assertFalse(category.isShowing());
        // The launch goes through LauncherApps, whose shadow records the component.
        assertEquals(NOTES, ((RecordingLauncherApps) Shadow.extract(page.getActivity().getSystemService(LauncherApps.class))).started);
    }

    @Test
    public void editModeReordersByDragAndRemovesCardsAndSavesTheList() throws Exception {
        new ListStore(RuntimeEnvironment.getApplication()).putList("MAIN_CAT_LIST",
                new ArrayList<>(List.of("CAT_NAME//alpha", "CAT_NAME//beta", "CAT_NAME//gamma")));
        CategoryFragment page = categoryPage();
        RecyclerView cards = page.recyclerView;
        assertEquals(3, cards.getChildCount());

        // The search icon toggles edit mode, which turns pager paging off; the second click at the
        // end turns it back on.
        page.searchIcon.performClick();
        idle(300);
        assertFalse(MainActivity.viewPager.pagingEnabled);
        View first = cards.getChildAt(0);
        View second = cards.getChildAt(1);
        assertEquals(View.VISIBLE, first.findViewWithTag("REMOVE_BTN").getVisibility());

        // hold the first card, then drag it past the second one
        long t = SystemClock.uptimeMillis();
        float y = first.getTop() + first.getHeight() / 2f;
        float x = first.getLeft() + first.getWidth() / 2f;
        // The down event is sent first so the drag after the long click continues this touch.
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        first.findViewWithTag("CARD_FRAME").performLongClick();
        // Example: a first card's right edge at 300 and a second card's at 600 give 320 px, moved
        // in ten steps of 32 px, 20 ms apart.
        float distance = second.getRight() - first.getRight() + 20;
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + distance * i / 10, y, 0));
            idle(20);
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x + distance, y, 0));
        idle(600);
        // Alpha and beta have swapped, gamma is unchanged, and the order is saved on drop.
        assertEquals(List.of("CAT_NAME//beta", "CAT_NAME//alpha", "CAT_NAME//gamma"), stored());

        // Looked up by adapter position, since child order may not match after the move.
        View gamma = cards.findViewHolderForAdapterPosition(2).itemView;
        gamma.findViewWithTag("REMOVE_BTN").performClick();
        // The store updates at once, while the adapter's count only drops later, hence the wait.
        assertEquals(List.of("CAT_NAME//beta", "CAT_NAME//alpha"), stored());
        idleUntil(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals(2, cards.getAdapter().getItemCount());

        page.searchIcon.performClick();
        idle(300);
        assertTrue(MainActivity.viewPager.pagingEnabled);
        // Cards are still shown after leaving edit mode.
        assertNotNull(cards.getChildAt(0));
    }
}
