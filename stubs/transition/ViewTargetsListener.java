// Stand-in for FragmentTransitionSupport's hide-view listener (library internal copy): when the transition ends the
package transition;

// fragment view is hidden and the exiting views are shown again.
import android.view.View;

import java.util.ArrayList;

public class ViewTargetsListener extends TransitionElement {
    public final View fragmentView;
    public final ArrayList<?> exitingViews;

    public ViewTargetsListener(View fragmentView, ArrayList<?> exitingViews) {
        this.fragmentView = fragmentView;
        this.exitingViews = exitingViews;
    }

    @Override
    public void accept(AppPickerFragment transition) {
        transition.removeListener(this);
        fragmentView.setVisibility(View.GONE);
        for (Object view : exitingViews) {
            ((View) view).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBegin(AppPickerFragment transition) {
    }
}
