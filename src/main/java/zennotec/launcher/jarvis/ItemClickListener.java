/*
 * Handles two kinds of row taps chosen by type: 0 starts a category folder task, and any other
 * type toggles one app's pinned selection.
 */
package zennotec.launcher.jarvis;

import android.app.Dialog;
import android.view.View;

import app.apps.AppEntry;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object extra;
    public final int position;

    public ItemClickListener(Object obj, Object obj2, int i, int i2) {
        this.type = i2;
        this.owner = obj;
        this.extra = obj2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                FolderFragment folderFragment = (FolderFragment) this.owner;
                // savedItems holds English keys in the same order as the shown labels, so the
                // tapped index picks the key; "Social" becomes "social" after lowercasing and
                // removing spaces.
                String replace = ((String) folderFragment.savedItems.get(this.position)).toLowerCase().replace(" ", "");
                Dialog dialog = (Dialog) this.extra;
                new JarvisBackgroundTask(folderFragment, dialog, replace).execute(new Void[0]);
                return;
            default:
                FolderAppAdapter adapter = (FolderAppAdapter) this.owner;
                AppEntry appInfo = (AppEntry) this.extra;
                appInfo.pinned = !appInfo.pinned;
                // Only the tapped row is rebound to show its new pinned state.
                adapter.notifyItemChanged(this.position);
                return;
        }
    }
}
