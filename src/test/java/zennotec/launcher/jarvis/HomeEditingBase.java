package zennotec.launcher.jarvis;

import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.DragEventBuilder;

/** What the home-editing, folder, gesture and drawer tests share: clicks and drags. */
abstract class HomeEditingBase extends HomeTestBase {
    /** Clicks the nearest view at or above view that takes clicks. */
    static void click(View view) {
        // The loop climbs until some view has a click listener. If none does, it runs past the
        // root view and fails with an exception.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The system's drag events for dragged dropped at (x, y) of parent: start, drop and end. */
    static void dragAndDrop(ViewGroup parent, float x, float y, View dragged) {
        // The events follow the system's order: start, drop, end. Local state carries the dragged
        // view so the drop handler knows what was dragged.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            parent.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).setLocalState(dragged).build());
        }
    }
}
