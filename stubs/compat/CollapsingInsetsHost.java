// Stand-in view for the CallbackAdapter insets case copied from Material's CollapsingToolbarLayout, whose lastInsets
package compat;

// field (Q) is private in the served Material library.
import android.content.Context;
import android.widget.FrameLayout;

public class CollapsingInsetsHost extends FrameLayout {
    public WindowInsetsData Q;

    public CollapsingInsetsHost(Context context) {
        super(context);
    }
}
