package zennotec.launcher.jarvis;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.internal.ads.ListStore;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import theme.ThemeRefresher;

/**
 * Home-item dialog actions: mode 0 clears the slot, modes 1 and 2 pick an app, and any other mode
 * turns the slot into a folder.
 */
public final class ItemActionListener implements View.OnClickListener
{
    public final int mode;

    public final Activity activity;
    public final int position;
    public final BottomSheetDialog dialog;

    // Constructor for Mode 0
    public ItemActionListener(BottomSheetDialog dialog, Activity activity, int position) {
        this.mode = 0; // Explicitly set Mode 0
        this.dialog = dialog;
        this.activity = activity;
        this.position = position;
    }

    public ItemActionListener(Activity activity, int position, BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        int pos = this.position;
        Activity host = this.activity;
        BottomSheetDialog dlg = this.dialog;

        switch (this.mode) {
            // --- CASE 0: Remove from home ---
            case 0: {
                // 1. Dismiss Dialog
                dlg.dismiss();

                // 2. Instantiate ListStore
                ListStore prefs = new ListStore(host);

                // 3. Get List
                ArrayList<String> list = prefs.getList("home_array_new");
                boolean isReady = JarvisUtils.isReady;

                // 4. Replace Item at Position
                list.set(pos, "TAG_EMPTY//TAG_EMPTY");

                // 5. Save List
                prefs.putList("home_array_new", list);

                // 6. Refresh Layout
                ThemeRefresher.refresh(host);
                break;
            }

            // --- CASE 1 & 2: show the app grid ---
            case 1:
            case 2: {
                AppPopupHelper.showAppGrid(host, pos);
                dlg.dismiss();
                break;
            }

            // --- Other modes: turn the home item into a folder ---
            default: {
                ListStore prefs = new ListStore(host);
                ArrayList<String> list = prefs.getList("home_array_new");

                String itemTag = list.get(pos);

                // Entries look like "TAG_APP//..."
                String[] parts = itemTag.split("//");

                // Entries without a "//" separator are left alone, but the dialog is still
                // dismissed.
                if (parts.length > 1) {
                    String type = parts[0];

                    // Generate new ID for the folder
                    String folderId = JarvisUtils.generateRandomString();

                    if (type.equalsIgnoreCase("TAG_APP")) {
                        // Seed the new folder with the app at this position.
                        // Format: "TAG_APP//package//activity"
                        String appData = "TAG_APP//" + parts[1] + "//" + parts[2];

                        // Create new list for the folder
                        ArrayList<String> folderList = new ArrayList<>();
                        folderList.add(appData);

                        // Save the new folder list
                        prefs.putList(folderId, folderList);
                    }

                    // Replace the item at 'pos' with the new FOLDER Tag
                    // Format: "TAG_FOLDER//folderId"
                    list.set(pos, "TAG_FOLDER//" + folderId);

                    // Save Home List
                    prefs.putList("home_array_new", list);

                    // Refresh Layout
                    ThemeRefresher.refresh(host);
                }

                // Dismiss
                dlg.dismiss();
                break;
            }
        }
    }
}
