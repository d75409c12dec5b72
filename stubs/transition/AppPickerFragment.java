// Stand-in for androidx.transition's Transition as the library-internal transition copies name it (not the app's
package transition;

// diyfragments.AppPickerFragment): its target ids, target views and listeners.
import android.view.View;

import java.util.ArrayList;

public class AppPickerFragment {
    public final ArrayList<Integer> targetIds = new ArrayList<>();
    public final ArrayList<View> targets = new ArrayList<>();
    public final ArrayList<TransitionCallback> listeners = new ArrayList<>();

    public AppPickerFragment addTarget(View view) {
        targets.add(view);
        return this;
    }

    public AppPickerFragment removeTarget(View view) {
        targets.remove(view);
        return this;
    }

    public AppPickerFragment addListener(TransitionCallback listener) {
        listeners.add(listener);
        return this;
    }

    public AppPickerFragment removeListener(TransitionCallback listener) {
        listeners.remove(listener);
        return this;
    }
}
