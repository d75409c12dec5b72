/*
 * Implements the abstract methods of X_2 for AppPickerFragment transitions: adding view targets,
 * beginning a delayed transition, merging two transitions into an EventParcel and attaching
 * listeners. b and updateTargets recurse into each child of an EventParcel, so nested sets are
 * handled at any depth. i registers a DeferredTargets listener, which calls back into
 * updateTargets once the transition begins.
 */
package transition;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.X_2;

import java.util.ArrayList;

public class TransitionImpl extends X_2 {
    @Override // androidx.fragment.app.X_2
    public final void a(View view, Object obj) {
        ((AppPickerFragment) obj).addTarget(view);
    }

    @Override // androidx.fragment.app.X_2
    public final void b(Object obj, ArrayList arrayList) {
        // A null transition is a no-op; a set passes the views on to each child, and a single
        // transition gets every view of arrayList only when all of the X_2.e checks pass.
        AppPickerFragment appPickerFragment = (AppPickerFragment) obj;
        if (appPickerFragment == null) {
            return;
        }
        boolean z = appPickerFragment instanceof EventParcel;
        int i = 0;
        if (z) {
            EventParcel set = (EventParcel) appPickerFragment;
            int size = set.transitions.size();
            while (i < size) {
                // An index outside the list yields null, which the null check at the top of b
                // turns into a no-op.
                b((i < 0 || i >= set.transitions.size()) ? null : (AppPickerFragment) set.transitions.get(i), arrayList);
                i++;
            }
        } else if (X_2.e(appPickerFragment.targetIds) && X_2.e(null) && X_2.e(null) && X_2.e(appPickerFragment.targets)) {
            int size2 = arrayList.size();
            while (i < size2) {
                appPickerFragment.addTarget((View) arrayList.get(i));
                i++;
            }
        }
    }

    @Override // androidx.fragment.app.X_2
    public final void c(ViewGroup viewGroup, Object obj) {
        // Hands the container and transition to CategoryData.beginDelayedTransition.
        CategoryData.beginDelayedTransition(viewGroup, (AppPickerFragment) obj);
    }

    @Override // androidx.fragment.app.X_2
    public final Object d() {
        return null;
    }

    @Override // androidx.fragment.app.X_2
    public final Object f(Object obj, Object obj2) {
        AppPickerFragment first = (AppPickerFragment) obj;
        AppPickerFragment second = (AppPickerFragment) obj2;
        // With one null argument the other transition is returned as is, and null when both are
        // null; only two non-null transitions are wrapped in a new set.
        if (first == null || second == null) {
            return first != null ? first : second != null ? second : null;
        }
        EventParcel set = new EventParcel();
        set.addTransition(first);
        set.addTransition(second);
        set.setOrdering(1);
        return set;
    }

    @Override // androidx.fragment.app.X_2
    public final Object g(Object obj, Object obj2) {
        EventParcel set = new EventParcel();
        // A null first transition is skipped, so the set then holds only the second.
        if (obj != null) {
            set.addTransition((AppPickerFragment) obj);
        }
        set.addTransition((AppPickerFragment) obj2);
        return set;
    }

    @Override // androidx.fragment.app.X_2
    public final void h(Object obj, View view, ArrayList arrayList) {
        ((AppPickerFragment) obj).addListener(new ViewTargetsListener(view, arrayList));
    }

    @Override // androidx.fragment.app.X_2
    public final void i(Object obj, Object obj2, ArrayList arrayList) {
        ((AppPickerFragment) obj).addListener(new DeferredTargets(this, obj2, arrayList));
    }

    // When a transition targets exactly the views in arrayList, adds the views of arrayList2 and removes the old ones.
    public final void updateTargets(Object obj, ArrayList arrayList, ArrayList arrayList2) {
        AppPickerFragment appPickerFragment = (AppPickerFragment) obj;
        boolean z = appPickerFragment instanceof EventParcel;
        int i = 0;
        if (z) {
            EventParcel set = (EventParcel) appPickerFragment;
            int size = set.transitions.size();
            while (i < size) {
                updateTargets((i < 0 || i >= set.transitions.size()) ? null : (AppPickerFragment) set.transitions.get(i), arrayList, arrayList2);
                i++;
            }
        } else if (X_2.e(appPickerFragment.targetIds) && X_2.e(null) && X_2.e(null)) {
            ArrayList arrayList3 = appPickerFragment.targets;
            // Stops unless the targets and arrayList match in size and content, e.g. targets [A,
            // B] against [B, A] proceeds, while [A] against [A, B] returns.
            if (arrayList3.size() != arrayList.size() || !arrayList3.containsAll(arrayList)) {
                return;
            }
            // A null replacement list counts as empty, which is how DeferredTargets strips targets
            // without adding any.
            int size2 = arrayList2 == null ? 0 : arrayList2.size();
            for (int i2 = 0; i2 < size2; i2++) {
                appPickerFragment.addTarget((View) arrayList2.get(i2));
            }
            // Additions run before removals, so a view present in both lists ends up removed.
            for (int size3 = arrayList.size() - 1; size3 >= 0; size3--) {
                appPickerFragment.removeTarget((View) arrayList.get(size3));
            }
        }
    }

    @Override // androidx.fragment.app.X_2
    public final void j(Object obj) {
    }

    @Override // androidx.fragment.app.X_2
    public final void k(ArrayList arrayList, ArrayList arrayList2) {
    }
}
