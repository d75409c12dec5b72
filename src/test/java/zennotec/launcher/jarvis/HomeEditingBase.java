package zennotec.launcher.jarvis;

import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.internal.ads.FF;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;

import app.apps.AppEntry;

import java.util.ArrayList;
import java.util.Arrays;

/** What the home-editing, folder, gesture and drawer tests share: slots, touches and view lookups. */
abstract class HomeEditingBase extends HomeTestBase {
    /** Stores the home slots under "home_array_new": the given ones first, the rest empty. */
    static void storeSlots(String... first) {
        String[] slots = Arrays.copyOf(first, HomeFragment.SLOT_COUNT);
        Arrays.fill(slots, first.length, slots.length, "TAG_EMPTY//TAG_EMPTY");
        new FF(RuntimeEnvironment.getApplication()).k("home_array_new", new ArrayList<>(Arrays.asList(slots)));
    }

    /** One touch event at (x, y) in view's own coordinates, stamped now. */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** The view under root that shows text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the nearest view at or above view that takes clicks. */
    static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The all-apps drawer's cell of the app labelled label, once the drawer has loaded it. */
    static View drawerCell(String label) throws InterruptedException {
        idleUntil(() -> findText(AllAppsFragment.indexScrollView, label) != null);
        return (View) findText(AllAppsFragment.indexScrollView, label).getParent();
    }

    /** The system's drag events for dragged dropped at (x, y) of parent: start, drop and end. */
    static void dragAndDrop(ViewGroup parent, float x, float y, View dragged) {
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            parent.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).setLocalState(dragged).build());
        }
    }

    /** Waits until the drawer's app list has loaded; the end of each load redraws the home slots. */
    static void waitForAppList() throws InterruptedException {
        idleUntil(() -> AppEntry.entriesDirty);
        idle(50);
    }

    /** The title of the latest message dialog (the upgrade offer, the accessibility explanation). */
    static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_title)).getText().toString();
    }
}
