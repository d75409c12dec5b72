// Stand-in for androidx.transition's TransitionSet as the library-internal transition copies name it.
package transition;

import java.util.ArrayList;

public class EventParcel extends AppPickerFragment {
    public final ArrayList<AppPickerFragment> transitions = new ArrayList<>();
    public int ordering;

    public EventParcel addTransition(AppPickerFragment transition) {
        transitions.add(transition);
        return this;
    }

    public EventParcel setOrdering(int ordering) {
        // Any value is kept here, unlike androidx TransitionSet, which throws for values other
        // than 0 and 1.
        this.ordering = ordering;
        return this;
    }
}
