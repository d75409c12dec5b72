// Stand-in for appcompat's AbsActionBarView as the merged AnimationTask case names it: the bar's view.
package m;

import android.view.View;

public class LauncherState {
    public View view;
}
