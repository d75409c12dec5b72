/*
 * Handles taps in folder dialogs, chosen by type: 0 locks an app or opens the unlock screen from
 * the app options sheet, 1 hides an app and clears it from the home grid, and any other type adds
 * the apps pinned in the add-apps dialog to the current folder. The five-argument constructor
 * takes holder, anchor and payload in that order. The four-argument one is always type 1 and
 * stores the activity as anchor and the sheet as holder. Each case casts these Object fields back
 * to the types its caller passed in.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import zennotec.launcher.jarvis.utils.UnLockAppActivity;

import com.google.android.gms.internal.ads.ListStore;

import theme.ThemeRefresher;

import java.util.ArrayList;
import java.util.Iterator;

import app.apps.AppEntry;

import tasks.ConfigRunnable;

public final class DialogActionListener implements View.OnClickListener {
    public final int type;
    public final FolderFragment owner;
    public final Object anchor;
    public final Object holder;
    public final Object payload;

    public DialogActionListener(FolderFragment folderFragment, Object holder, Object anchor, Object payload, int i) {
        this.type = i;
        this.owner = folderFragment;
        this.holder = holder;
        this.anchor = anchor;
        this.payload = payload;
    }

    public DialogActionListener(FolderFragment folderFragment, Activity activity, BottomSheetDialog mbDialog, String str) {
        this.type = 1;
        this.owner = folderFragment;
        this.anchor = activity;
        this.holder = mbDialog;
        this.payload = str;
    }

    @Override
    public final void onClick(View view) {
        FolderFragment folderFragment = this.owner;
        Object obj = this.payload;
        Object obj2 = this.holder;
        Object obj3 = this.anchor;
        int i2 = 0;
        switch (this.type) {
            case 0: {
                ((BottomSheetDialog) obj2).dismiss();
                Context context = (Activity) obj3;
                // The static isLockerApp flag records whether the package is already locked. A
                // locked app opens UnLockAppActivity with the package as extra, and locking a new
                // one needs canUseFeature to pass.
                ArrayList lockedApps = JarvisUtils.getLockedApps(context);
                String str = (String) obj;
                if (lockedApps.contains(str)) {
                    FolderFragment.isLockerApp = true;
                } else {
                    FolderFragment.isLockerApp = false;
                }
                if (FolderFragment.isLockerApp) {
                    Intent intent = new Intent(context, UnLockAppActivity.class);
                    intent.putExtra("package_name", str);
                    context.startActivity(intent);
                } else if (!JarvisUtils.canUseFeature(context)) {
                    JarvisUtils.showFeatureDialog(context);
                } else {
                    ListStore settingsPrefs = new ListStore(context);
                    ArrayList h = settingsPrefs.getList("APP_LOCKER");
                    h.add(str);
                    settingsPrefs.putList("APP_LOCKER", h);
                    Toast.makeText(context, R.string.app_locked, 0).show();
                }
                // Posted after every type 0 branch, including the unlock and feature-dialog paths.
                new Handler().post(new ConfigRunnable(folderFragment, context, 19, false));
                return;
            }
            case 1: {
                Activity activity2 = (Activity) obj3;
                if (JarvisUtils.canUseFeature(activity2)) {
                    ((BottomSheetDialog) obj2).dismiss();
                    String str = (String) obj;
                    JarvisUtils.hideApp(activity2, str);
                    ThemeRefresher.refresh(activity2);
                    ListStore ff = new ListStore(activity2);
                    ArrayList h2 = ff.getList("home_array_new");
                    // Home entries are strings split on "//"; for "TAG_APP//com.example.app//Main"
                    // split[1] is "com.example.app". A case-insensitive match replaces that slot
                    // with an empty marker, which keeps the list length and the positions of the
                    // other entries.
                    while (i2 < h2.size()) {
                        String[] split = ((String) h2.get(i2)).split("//");
                        if (split.length > 1 && split[1].equalsIgnoreCase(str)) {
                            h2.set(i2, "TAG_EMPTY//TAG_EMPTY");
                        }
                        i2++;
                    }
                    ff.putList("home_array_new", h2);
                    // The reload is deferred by 1000 ms through a new Handler, after both the
                    // hidden app and the home list have been saved.
                    new Handler().postDelayed(new TaskRunnable(folderFragment, 2), 1000L);
                } else {
                    JarvisUtils.showFeatureDialog(activity2);
                }
                return;
            }
            default: {
                FolderAppAdapter adapter = (FolderAppAdapter) obj2;
                ArrayList arrayList = new ArrayList<>();
                ArrayList list = adapter.items;
                // Pinned flags are toggled by ItemClickListener on each row tap; only rows still
                // pinned are collected.
                for (AppEntry appInfo : (ArrayList<AppEntry>) list) {
                    if (appInfo.pinned) {
                        arrayList.add(appInfo);
                    }
                }
                if (!arrayList.isEmpty()) {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        AppEntry selectedApp = (AppEntry) it.next();
                        ArrayList arrayList2 = (ArrayList) obj3;
                        arrayList2.add("TAG_APP//" + selectedApp.packageName + "//" + selectedApp.activityName);
                    }
                    // New entries in the form TAG_APP//package//activity are placed before the
                    // existing folderApps, so just-added apps come first in the saved folder list.
                    ArrayList arrayList3 = (ArrayList) obj3;
                    arrayList3.addAll(folderFragment.folderApps);
                    folderFragment.folderStore.putList(folderFragment.folderName, arrayList3);
                    // Pinned flags are cleared on the adapter's entries and each changed row is
                    // rebound, so a later add dialog starts with nothing selected.
                    for (int i3 = 0; i3 < list.size(); i3++) {
                        if (((AppEntry) list.get(i3)).pinned) {
                            ((AppEntry) list.get(i3)).pinned = false;
                            adapter.notifyItemChanged(i3);
                        }
                    }
                    FolderFragment.needsRefresh = true;
                    folderFragment.populateApps();
                    ((Dialog) obj).dismiss();
                    return;
                }
                // With nothing pinned, the dialog stays open and only a toast is shown.
                Context context = folderFragment.context;
                Toast.makeText(context, context.getString(R.string.no_app_selected), 0).show();
                return;
            }
        }
    }
}
