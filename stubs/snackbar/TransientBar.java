// Stand-in for Material's BaseTransientBottomBar as the library-internal CustomSnackbar copy extends it (its members
package snackbar;

// are not public in the served library). The app itself uses Material's Snackbar; this only holds the bar's view,
// duration and manager callback, and removes the view on dismiss.
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TransientBar {
    public final Context context;
    public final ViewGroup parent;
    public final FrameLayout view;
    public int duration;
    public SnackbarWrapper callback;
    public int dismissEvent = -1;

    public TransientBar(Context context, ViewGroup parent, View content, Object contentViewCallback) {
        this.context = context;
        this.parent = parent;
        this.view = new FrameLayout(context);
        this.view.addView(content);
        this.callback = new SnackbarWrapper(this);
    }

    public void dismissWithEvent(int event) {
        dismissEvent = event;
        // Removes the view at once; Material's bar animates it out and tells its manager.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
