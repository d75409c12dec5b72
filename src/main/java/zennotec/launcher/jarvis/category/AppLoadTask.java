/*
 * Builds the full list of launchable apps for a category's app picker, then posts it to the UI
 * thread. It first collects the package names already in the category, so a row starts selected
 * when its package is among them. Rows come from the AllAppsFragment.apps cache when it has
 * entries, and otherwise from a PackageManager launcher query with an icon loaded per app. Both
 * paths encode each row in the same key format. The sorted list, together with all the captured
 * views and dialogs, goes to SearchDialogSetup through runOnUiThread.
 */
package zennotec.launcher.jarvis.category;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.AllAppsFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.widgetpage.AlphabetSideBar;

import comparators.NameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Background-thread runner: builds the list of installed apps (from the cached
 * {@link AllAppsFragment#apps} list if available, else via {@link PackageManager#queryIntentActivities}),
 * marking the apps already in the category as selected, sorts it and hands it to
 * {@link SearchDialogSetup} on the UI thread.
 */
public final class AppLoadTask implements Runnable {

    public final CategoryCardAdapter owner;
    public final Category category;
    public final TextView header;
    public final RecyclerView recycler;
    public final EditText search;
    public final AlphabetSideBar sideBar;
    public final Dialog parentDialog;
    public final Dialog dialog;

    public AppLoadTask(CategoryCardAdapter owner, Category category, TextView header, RecyclerView recycler, EditText search, AlphabetSideBar sideBar, Dialog dialog, Dialog parentDialog) {
        this.owner = owner;
        this.category = category;
        this.header = header;
        this.recycler = recycler;
        this.search = search;
        this.sideBar = sideBar;
        this.dialog = dialog;
        this.parentDialog = parentDialog;
    }

    @Override
    public void run() {
        CategoryCardAdapter adapter = owner;
        final ArrayList<SelectableApp> allSelectableApps = new ArrayList<>();
        // Matching is by package name only. So every launcher activity or profile copy of a
        // package counts as selected once that package is in the category.
        final List<String> selectedPackages = new ArrayList<>();
        Category category1 = category;
        for (AppEntry app : category1.apps) {
            selectedPackages.add(app.packageName);
        }

        List<app.apps.AppEntry> cachedApps = AllAppsFragment.apps;
        if (cachedApps != null && !cachedApps.isEmpty()) {
            // Use cached list and skip PackageManager IPC
            for (app.apps.AppEntry entry : (List<app.apps.AppEntry>) AllAppsFragment.apps) {
                // Cache entries flagged hidden or selected are left out of the picker.
                if (entry.hidden || entry.selected) continue;
                String uniqueId = entry.packageName;
                String label = entry.label;
                String cls = entry.activityName;
                // A null user gives an empty last field.
                String userSerial = entry.user != null ? entry.user.toString() : "";
                // The row key has the shape "APP_PACK//package##class##label##user".
                // CategoryReloadReceiver parses this same shape.
                String displayInfo = "APP_PACK//" + uniqueId + "##" + cls + "##" + label + "##" + userSerial;
                allSelectableApps.add(new SelectableApp(label, displayInfo, selectedPackages.contains(uniqueId), entry.icon));
            }
        } else {
            Context ctx = adapter.context;
            PackageManager pm = ctx.getPackageManager();
            Intent i = new Intent(Intent.ACTION_MAIN, null);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            // Without the cache, this path makes one query plus a label and icon load per
            // activity.
            List<ResolveInfo> availableActivities = pm.queryIntentActivities(i, 0);
            String customPack = JarvisUtils.getIconPackString(ctx);
            for (ResolveInfo info : availableActivities) {
                String uniqueId = info.activityInfo.packageName;
                String cls = info.activityInfo.name;
                String label = info.loadLabel(pm).toString();
                // Every row in this path is tagged with the current process's user.
                String userSerial = Process.myUserHandle().toString();
                String displayInfo = "APP_PACK//" + uniqueId + "##" + cls + "##" + label + "##" + userSerial;
                allSelectableApps.add(new SelectableApp(label, displayInfo, selectedPackages.contains(uniqueId), JarvisUtils.loadAppIcon(ctx, uniqueId, cls, customPack, Process.myUserHandle())));
            }
        }
        // Sorting happens before the hand-off, so the UI thread receives an ordered list.
        Collections.sort(allSelectableApps, new NameComparator(2));
        // The adapter's context must be an Activity, or this cast fails.
        Activity activity = (Activity) adapter.context;
        Dialog dialog1 = dialog;
        Dialog dialog2 = parentDialog;
        TextView text = header;
        RecyclerView recyclerView5 = recycler;
        EditText editText = search;
        AlphabetSideBar alphabetSideBar = sideBar;
        activity.runOnUiThread(new SearchDialogSetup(adapter, allSelectableApps, text, recyclerView5, editText, alphabetSideBar, category1, dialog1, dialog2));
    }
}
