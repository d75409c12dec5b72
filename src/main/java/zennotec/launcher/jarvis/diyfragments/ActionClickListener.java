/*
 * Handles taps from several theme and icon screens in one View.OnClickListener, choosing the
 * action by kind and casting target to the type that branch expects. Kind 0 saves the tapped font
 * and refreshes the launcher, and kind 1 stores the chosen assistant icon. Kind 2 and every other
 * kind rewrite the custom icon list. They drop the stale entries for the affected item from the
 * default SharedPreferences key CUSTOM_ICONS_LIST, append a new package//label//priority record
 * through ListStore, reload the icon pack and restart MainActivity. The firstRun and loading flags
 * let each of those two branches act only once.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.LruCache;
import android.view.View;
import android.widget.Toast;

import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.MainActivity;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.R;
import zennotec.launcher.jarvis.settings.EditIconActivity;
import zennotec.launcher.jarvis.settings.IconEditHolder;
import zennotec.launcher.jarvis.settings.IconListAdapter;
import zennotec.launcher.jarvis.settings.ShowAllIcons;

import app.apps.IconInfo;
import app.apps.IconPackManager;

import app.analytics.UiActionRunnable;

import com.google.android.gms.internal.ads.ListStore;

import java.util.ArrayList;

import org.json.JSONArray;

import theme.ThemeRefresher;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1 and 2 are named cases, and every other value falls to
     * the icon-pack list branch.
     */
    public final int kind;
    /**
     * Owner of the tapped item. Its type depends on kind (FontsAdapter, ThemePickerFragment,
     * IconEditHolder or IconListAdapter), and a mismatch throws ClassCastException at the branch's
     * first cast.
     */
    public final Object target;
    /**
     * Position of the tapped item in its list, used as the font number, the icon number or an
     * index into the entry list.
     */
    public final int index;

    /**
     * Argument order is position, kind, target, unlike the field order; FontsAdapter, for example,
     * passes (i, 0, this).
     */
    public ActionClickListener(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // Stays null unless a default SharedPreferences was fetched; the later null checks use it
        // to tell whether an editor exists.
        SharedPreferences sharedPreferences = null;
        int i = this.index;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                FontsAdapter fontAdapter = (FontsAdapter) obj;
                SharedPreferences.Editor editorEdit = MyApplication.getPreferences(fontAdapter.owner.context).edit();
                boolean z = JarvisUtils.isReady;
                // The font key is built from the position, so tapping the third row (index 2)
                // stores font_2.
                editorEdit.putString("fontselected", "font_" + i).apply();
                FontListFragment fontListFragment = fontAdapter.owner;
                // These refreshes run after the key is saved, so they can pick up the new font
                // value.
                ThemeRefresher.refreshAppList(fontListFragment.context);
                ThemeRefresher.refreshWidgets(fontListFragment.context);
                ThemeRefresher.refreshAppIcons(fontListFragment.context);
                ThemeRefresher.refreshLabels(fontListFragment.context);
                JarvisUtils.countAdImpression(fontListFragment.context);
                Toast.makeText(fontListFragment.context, R.string.font_applied, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                ThemePickerFragment themePickerFragment = (ThemePickerFragment) obj;
                // Icon names are 1-based while positions start at 0: index 0 stores JARVIS_1 and
                // index 4 stores JARVIS_5.
                JarvisUtils.setJarvisIconUri(themePickerFragment.context, "TAG_JARVIS_APP", "JARVIS_" + (i + 1));
                Context context = themePickerFragment.context;
                // Pushes the new choice to the home screen at once, sized by the stored icon size.
                HomeFragment.updateJarvisIcon(JarvisUtils.getIconSize(context), context, false);
                return;
            case 2:
                IconEditHolder iconEditHolder = (IconEditHolder) obj;
                // Only ad-free users change icons here; everyone else gets the upgrade dialog
                // further down.
                boolean zIsAdFree = JarvisUtils.isAdFree(iconEditHolder.activity);
                EditIconActivity editIconActivity = iconEditHolder.activity;
                if (zIsAdFree) {
                    // firstRun is cleared inside this block, so a second tap during the restart
                    // does nothing.
                    if (editIconActivity.firstRun) {
                        // Emptying the shared icon cache and the icon pack map makes icons come
                        // from the freshly loaded pack instead of earlier results.
                        LruCache lruCache = JarvisUtils.iconCache;
                        if (lruCache != null) {
                            lruCache.evictAll();
                        }
                        editIconActivity.firstRun = false;
                        IconPackManager.loaded = false;
                        IconPackManager.iconMap.clear();
                        IconPackManager.loadIconPack(editIconActivity, JarvisUtils.getIconPackString(iconEditHolder.context));
                        ArrayList customIconsList = JarvisUtils.getCustomIconsList(editIconActivity);
                        SharedPreferences.Editor editor;
                        if (editIconActivity != null) {
                            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(editIconActivity);
                            sharedPreferences = defaultSharedPreferences;
                            editor = defaultSharedPreferences.edit();
                        } else {
                            sharedPreferences = null;
                            editor = null;
                        }
                        // The label, package and priority of the tapped entry make up the new
                        // custom icon record.
                        String str = ((IconInfo) editIconActivity.iconEntries.get(i)).label;
                        String str2 = ((IconInfo) editIconActivity.iconEntries.get(i)).packageName;
                        int i2 = ((IconInfo) editIconActivity.iconEntries.get(i)).priority;
                        // Drops every saved record whose text contains the package name.
                        // remove(i3--) steps back so the element that slides into slot i3 is also
                        // checked. With [a, b] both matching, i3=0 removes a, i3 goes to -1 and
                        // then back to 0, and b, now at slot 0, is removed too. Matching is by
                        // substring, so a record containing a longer package name that includes
                        // this one is dropped as well.
                        for (int i3 = 0; i3 < customIconsList.size(); i3++) {
                            if (((String) customIconsList.get(i3)).contains(str2)) {
                                customIconsList.remove(i3--);
                            }
                        }
                        boolean z2 = JarvisUtils.isReady;
                        JSONArray jSONArray = new JSONArray(customIconsList);
                        // The editor exists only when sharedPreferences was set, so this check
                        // guards the editor calls too.
                        if (sharedPreferences != null) {
                            editor.remove("CUSTOM_ICONS_LIST");
                            editor.putString("CUSTOM_ICONS_LIST", jSONArray.toString());
                            editor.apply();
                        }
                        // Record layout is package//label//priority, for example
                        // com.example.mail//Mail//2.
                        String str3 = str2 + "//" + str + "//" + i2;
                        // Reads the current CUSTOM_ICONS_LIST through ListStore, appends the new
                        // record and writes the whole list back.
                        ListStore ff = new ListStore(editIconActivity);
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(ff.getList("CUSTOM_ICONS_LIST"));
                        arrayList.add(str3);
                        ff.putList("CUSTOM_ICONS_LIST", arrayList);
                        JarvisUtils.forceReload = true;
                        // The runnable fires 2.5 s later on the thread that created this Handler,
                        // which is the UI thread for a click. By then the activity below has been
                        // finished and MainActivity started.
                        new Handler().postDelayed(new UiActionRunnable(13), 2500L);
                        ThemeRefresher.refreshAppList(iconEditHolder.context);
                        ThemeRefresher.refreshAppIcons(iconEditHolder.context);
                        // Finishing before MainActivity starts leaves no edit screen to return to.
                        editIconActivity.finish();
                        editIconActivity.startActivity(new Intent(iconEditHolder.context, MainActivity.class));
                        return;
                    }
                    return;
                }
                // No dialog is shown on an activity that is already finishing, since it could no
                // longer host the window.
                if (editIconActivity.isFinishing()) {
                    return;
                }
                JarvisUtils.showPrimeDialog(editIconActivity);
                return;
            default:
                IconListAdapter iconListAdapter = (IconListAdapter) obj;
                // loading works as a one-shot guard: it is cleared right away, so later taps on
                // this list return without doing anything.
                if (iconListAdapter.icons.loading) {
                    JarvisUtils.forceReload = true;
                    new Handler().postDelayed(new UiActionRunnable(14), 2500L);
                    ShowAllIcons showAllIcons = iconListAdapter.icons;
                    showAllIcons.loading = false;
                    // 0 is View.VISIBLE, showing progress while the pack reloads and the launcher
                    // restarts.
                    showAllIcons.progressBar.setVisibility(0);
                    // The record uses the same package//label//priority layout as the edit screen.
                    // Its first part comes from EditIconActivity.compareString, its second from
                    // ShowAllIcons.packName, and its priority from the tapped icon.
                    String str4 = EditIconActivity.compareString + "//" + ShowAllIcons.packName + "//" + ((IconInfo) iconListAdapter.items.get(i)).priority;
                    ArrayList customIconsList2 = JarvisUtils.getCustomIconsList(showAllIcons);
                    // Same step-back removal as in the edit branch, here keyed on compareString.
                    for (int i4 = 0; i4 < customIconsList2.size(); i4++) {
                        if (((String) customIconsList2.get(i4)).contains(EditIconActivity.compareString)) {
                            customIconsList2.remove(i4--);
                        }
                    }
                    IconPackManager.loaded = false;
                    IconPackManager.iconMap.clear();
                    IconPackManager.loadIconPack(showAllIcons, JarvisUtils.getIconPackString(iconListAdapter.context));
                    SharedPreferences.Editor editor2 = null;
                    if (showAllIcons != null) {
                        SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(showAllIcons);
                        editor2 = defaultSharedPreferences2.edit();
                        sharedPreferences = defaultSharedPreferences2;
                    }
                    JSONArray jSONArray2 = new JSONArray(customIconsList2);
                    if (sharedPreferences != null) {
                        editor2.remove("CUSTOM_ICONS_LIST");
                        editor2.putString("CUSTOM_ICONS_LIST", jSONArray2.toString());
                        editor2.apply();
                    }
                    // Appends the new record to the stored list the same way the edit branch does.
                    ListStore ff2 = new ListStore(showAllIcons);
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.addAll(ff2.getList("CUSTOM_ICONS_LIST"));
                    arrayList2.add(str4);
                    ff2.putList("CUSTOM_ICONS_LIST", arrayList2);
                    ThemeRefresher.refreshAppList(iconListAdapter.context);
                    ThemeRefresher.refreshAppIcons(iconListAdapter.context);
                    showAllIcons.finish();
                    showAllIcons.startActivity(new Intent(iconListAdapter.context, MainActivity.class));
                    return;
                }
                return;
        }
    }
}
