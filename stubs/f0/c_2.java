// Stand-in for DrawerLayout.LayoutParams (its isPeeking flag c is package-private in the served library).
package f0;

import android.view.ViewGroup;

public class c_2 extends ViewGroup.MarginLayoutParams {
    public boolean c;

    public c_2(int width, int height) {
        super(width, height);
    }
}
