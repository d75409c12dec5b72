/*
 * Groups an animator with its transition, target view, window ID, name and listener in public
 * mutable fields.
 */
package transition;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class TransitionInfo {
    public Animator animator;
    public AppUtils listener;
    public String name;
    public AppPickerFragment transition;
    public View view;
    public WindowId windowId;
}
