/*
 * Handles a popup menu click, with mode choosing the action. Mode 0 deletes the entry at position
 * from the stored category list and reloads categories. Mode 1 opens the app grid for that
 * position. Any other mode deletes the entry at position from the stored home list and reloads
 * home. After every mode, the shared static popup window on AppPopupHelper is dismissed.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.internal.ads.ListStore;

import java.util.ArrayList;

import theme.ThemeRefresher;

public final class RemoveItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Activity activity;
    public final int position;

    public RemoveItemClickListener(Activity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Context context = activity;
                ListStore store = new ListStore(context);
                // The stored list is copied before editing, so the removal works on a fresh list
                // that is then written back.
                ArrayList list = new ArrayList(store.getList("MAIN_CAT_LIST"));

                // An out-of-range index leaves the list unchanged and shows a toast. The unchanged
                // list is still saved and the categories are still reloaded.
                if (position >= 0 && position < list.size()) {
                    list.remove(position);
                } else {
                    Log.w("MyPopUpWindow", "Invalid index " + position + " for list size " + list.size());
                    String msg = context.getString(R.string.delete_error);
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }

                store.putList("MAIN_CAT_LIST", list);
                ThemeRefresher.reloadCategories(context);
                break;
            }

            case 1: {
                AppPopupHelper.showAppGrid(activity, position);
                break;
            }

            default: {
                Activity context = activity;
                ListStore store = new ListStore(context);
                ArrayList list = store.getList("home_array_new");

                // Unlike mode 0, the position is used as is, so it must index an existing entry of
                // the stored home list. Because it is an int, remove deletes by index rather than
                // by value.
                list.remove(position);
                store.putList("home_array_new", list);
                ThemeRefresher.reloadHome(context);
                break;
            }
        }
        // Common cleanup for all cases
        AppPopupHelper.popupWindow.dismiss();
    }
}
