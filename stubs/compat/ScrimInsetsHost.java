// Stand-in view for the CallbackAdapter insets case copied from Material's ScrimInsetsFrameLayout, whose fields it
package compat;

// uses (insets r, foreground q, onInsetsChanged e) are private in the served Material library.
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class ScrimInsetsHost extends FrameLayout {
    public Rect r;
    public Drawable q;
    public WindowInsetsData lastInsets;

    public ScrimInsetsHost(Context context) {
        super(context);
    }

    public void e(WindowInsetsData insets) {
        this.lastInsets = insets;
    }
}
