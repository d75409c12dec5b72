/*
 * Handles a click on a home-screen popup entry for one position. Action 0 opens the app grid for
 * that position. Action 1 turns the entry in the saved "home_array_new" list into a folder under a
 * random id: a "TAG_APP" entry is copied into the folder's own saved list, then the home list is
 * written back and the theme refreshed. Every click then dismisses the fragment's popup if it is
 * showing.
 */
package zennotec.launcher.jarvis;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.internal.ads.ListStore;

import java.util.ArrayList;

import theme.ThemeRefresher;

public final class FolderClickListener implements View.OnClickListener {
    public final HomeFragment context;
    public final int actionType; // 0 = show app grid, 1 = convert to folder
    public final int position;

    public FolderClickListener(HomeFragment homeFragment, int i, int position) {
        this.context = homeFragment;
        this.actionType = i;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        HomeFragment homeFragment = this.context;
        int action = this.actionType;
        int targetPosition = this.position;

        if (action == 0) {
            AppPopupHelper.showAppGrid(homeFragment.context, targetPosition);
        }

        if (action == 1) {
            ListStore db = new ListStore(homeFragment.context);
            ArrayList<String> apps = db.getList("home_array_new");

            // Entries are split on "//"; an entry without that separator gives one part and is
            // left unchanged.
            String[] parts = apps.get(targetPosition).split("//");

            if (parts.length > 1) {
                String prefix = parts[0];
                String folderId = JarvisUtils.generateRandomString();

                // An app entry is copied into the new folder as "TAG_APP//key//activity"; other
                // prefixes produce an empty folder with no saved list.
                if (prefix.equalsIgnoreCase("TAG_APP")) {
                    String key = parts[1];
                    String appData = "TAG_APP//" + key + "//" + parts[2];
                    ArrayList<String> newApps = new ArrayList<>();
                    newApps.add(appData);

                    db.putList(folderId, newApps);
                }

                // The home entry becomes "TAG_FOLDER//" plus the new id, the same key under which
                // any copied app list was saved above.
                apps.set(targetPosition, "TAG_FOLDER//" + folderId);
                db.putList("home_array_new", apps);
                ThemeRefresher.refresh(homeFragment.context);
            }
        }

        // Runs for every action value, so the popup closes even when nothing was changed.
        PopupWindow popupWindow = homeFragment.popupWindow;
        if (popupWindow != null && popupWindow.isShowing()) {
            homeFragment.popupWindow.dismiss();
        }
    }
}
