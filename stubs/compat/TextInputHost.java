// Stand-in for the TextInputLayout members PostRunnable kind 5 (t) and ActionRunnable kind 7 (s.w, the end icon) use,
// which are private in the served Material library.
package compat;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class TextInputHost extends LinearLayout {
    public View t;
    public final EndLayout s = new EndLayout();

    public TextInputHost(Context context) {
        super(context);
        t = this;
    }

    /** The end layout; w is its end icon view (ActionRunnable kind 7). */
    public static class EndLayout {
        public View w;
    }
}
