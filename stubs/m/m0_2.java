// Stand-in for AppCompat's DropDownListView (internal), as SettingsRunnable case 18 uses it: B the pending
// hover-resolve runnable; drawableStateChanged() made public so the runnable can call it.
package m;

import android.content.Context;
import android.widget.ListView;

public class m0_2 extends ListView {
    public Runnable B;

    public m0_2(Context context) {
        super(context);
    }

    /**
     * Public here, while View declares drawableStateChanged protected.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
