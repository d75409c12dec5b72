// Stand-in for androidx.core's ListViewAutoScrollHelper (obfuscated; the members ActionRunnable kind 10 uses are private).
package W;

import android.view.View;
import android.widget.ListView;

public class e {
    public boolean E;
    public boolean C;
    public boolean D;
    public final a_2 q = new a_2();
    public View s;
    public ListView G;

    public boolean k() {
        return G != null && G.canScrollList(1);
    }
}
