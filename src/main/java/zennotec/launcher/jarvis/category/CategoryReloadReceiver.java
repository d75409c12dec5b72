/*
 * Resynchronises one open category dialog with the stored MAIN_CAT_LIST whenever its broadcast
 * arrives. The stored list is a flat JSON array of strings, in which each "CAT_NAME//" header is
 * followed by that category's "APP_PACK//" rows. The category is found by its id, and its rows run
 * until the next header. Its app list is cleared and refilled with only still-installed packages.
 * The adapter is then notified, and the recycler and the empty icon swap visibility.
 */
package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.JarvisUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * {@link BroadcastReceiver} that re-reads {@code MAIN_CAT_LIST}, rebuilds the category's apps from
 * the installed {@code APP_PACK} entries under its header and switches between the list and the
 * empty-state icon; if the category no longer exists it dismisses the dialog.
 */
public final class CategoryReloadReceiver extends BroadcastReceiver {

    public final Category category;
    public final Dialog dialog;
    public final DialogAppAdapter adapter;
    public final RecyclerView recycler;
    public final ImageView emptyIcon;

    public CategoryReloadReceiver(Category category, Dialog dialog, DialogAppAdapter adapter, RecyclerView recycler, ImageView emptyIcon) {
        this.category = category;
        this.dialog = dialog;
        this.adapter = adapter;
        this.recycler = recycler;
        this.emptyIcon = emptyIcon;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Reload main category list from prefs
        SharedPreferences tabPrefs = null;
        if (context != null) {
            tabPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            tabPrefs.edit();
        }

        ArrayList<String> mainList = new ArrayList<>();
        // With no context, no saved value or unparseable JSON, the list stays empty. The lookup
        // below then fails and the dialog is dismissed.
        if (tabPrefs != null) {
            String jsonMainList = tabPrefs.getString("MAIN_CAT_LIST", "NOPREFSAVED");
            if (!jsonMainList.matches("NOPREFSAVED")) {
                try {
                    JSONArray  jsonArray = new JSONArray(jsonMainList);
                    for (int i = 0; i < jsonArray.length(); i++)
                        mainList.add(jsonArray.getString(i));
                } catch (JSONException e) {
                    mainList = new ArrayList<>();
                }
            }
        }
        // Rebuild category
        Category cat2 = category;
        String catName2 = cat2.id;
        if (catName2 != null) {
            int startIdx2 = mainList.indexOf(catName2);
            // -1 means the category is no longer stored, so the dialog closes and the category's
            // apps are left untouched.
            if (startIdx2 == -1) {
                Dialog dialog2 = dialog;
                dialog2.dismiss();
                return;
            }

            // The old apps are dropped before parsing. If every entry below turns out invalid, the
            // category ends up empty.
            cat2.apps.clear();
            PackageManager pm2 = context.getPackageManager();
            for (int i = startIdx2 + 1; i < mainList.size(); i++) {
                String entry2 = mainList.get(i);
                // The loop stops at the next category header, or runs to the end of the list for
                // the last category.
                if (entry2.startsWith("CAT_NAME")) break;
                if (entry2.startsWith("APP_PACK")) {
                    // Any exception on a malformed entry skips just that entry.
                    try {
                        // substring(10) strips the ten-character "APP_PACK//" prefix. For example,
                        // "APP_PACK//com.a##com.a.Main##A##u" splits into four parts: package
                        // com.a, class com.a.Main and user u.
                        String[] parts2 = entry2.substring(10).split("##");
                        if (parts2.length >= 2) {
                            String apppackageName = parts2[0];
                            if (JarvisUtils.isPackageInstalled(context, apppackageName)) {
                                String cls = parts2[1];
                                // The user is taken as the last part only when there are at least
                                // three parts. The stored label part is not used, since the label
                                // is reloaded below.
                                String userId = parts2.length >= 3 ? parts2[parts2.length - 1] : null;
                                String label;
                                try {
                                    label = pm2.getApplicationLabel(pm2.getApplicationInfo(apppackageName, 0)).toString();
                                } catch (Exception e) {
                                    // Falls back to the package name when the label lookup fails.
                                    label = apppackageName;
                                }

                                AppEntry realApp = new AppEntry(
                                        apppackageName, cls, label, userId, entry2
                                );
                                cat2.apps.add(realApp);
                            }
                        }
                    }
                    catch (Exception e) {
                    }
                }
            }

            adapter.notifyDataSetChanged();

            // The empty icon replaces the list when no installed app remains.
            if (cat2.apps.isEmpty()) {
                recycler.setVisibility(View.GONE);
                emptyIcon.setVisibility(View.VISIBLE);
            } else {
                recycler.setVisibility(View.VISIBLE);
                emptyIcon.setVisibility(View.GONE);
            }
        }
    }
}
