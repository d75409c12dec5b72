// Stand-in for the ViewPager members ActionRunnable kind 6 calls (setScrollState, populate q), which are not public in
package compat;

// the served viewpager library.
import android.content.Context;
import android.widget.FrameLayout;

public class PagerHost extends FrameLayout {
    public int scrollState;

    public PagerHost(Context context) {
        super(context);
    }

    public void setScrollState(int state) {
        this.scrollState = state;
    }

    /**
     * Only requests layout; ViewPager's populate also creates and places the pages.
     */
    public void q() {
        requestLayout();
    }
}
