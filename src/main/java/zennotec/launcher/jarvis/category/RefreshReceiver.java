/*
 * Broadcast receiver that refreshes the category fragment, with the mode given at construction
 * choosing how. Mode 0 reapplies the theme. Mode 1 reloads the adapter's font, redraws all cards
 * and reapplies the theme. Any other mode reloads the categories.
 */
package zennotec.launcher.jarvis.category;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zennotec.launcher.jarvis.JarvisUtils;

public final class RefreshReceiver extends BroadcastReceiver {
    public final CategoryFragment host;
    public final int mode;
    public RefreshReceiver(CategoryFragment host, int mode) {
        this.mode=mode;
        this.host = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (mode){
            case 0 :
                // Every branch acts only while the fragment is added, so a detached fragment is
                // left alone.
                if (context != null && host.isAdded()) {
                    host.applyTheme();
                }
                break;
            case 1 :
                if (context != null && host.isAdded()) {
                    CategoryCardAdapter adapter=host.adapter;
                    if (adapter != null) {
                        adapter.typeface = JarvisUtils.getFont(adapter.context);
                        adapter.notifyDataSetChanged();
                    }
                    host.applyTheme();
                }
                break;
            default :
                if (context != null && host.isAdded()) {
                   host.refreshCategories();
                }
        }

    }
}
