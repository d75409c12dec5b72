// Stand-in view for the CallbackAdapter insets case copied from Material's AppBarLayout, whose fields it uses
package compat;

// (lastInsets w, statusBarForeground L, getTopInset) are not public in the served Material library.
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

public class AppBarInsetsHost extends LinearLayout {
    public WindowInsetsData w;
    public Drawable L;

    public AppBarInsetsHost(Context context) {
        super(context);
    }

    public int getTopInset() {
        return w != null ? w.top() : 0;
    }
}
