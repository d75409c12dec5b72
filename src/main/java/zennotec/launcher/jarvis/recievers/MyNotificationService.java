/*
 * Tracks which apps have notifications and shows or hides a notification marker on their icons
 * across the launcher. The posting and removal callbacks update the static postedPackages set and
 * then call updateIconVisibility. That method redraws matching sections of the app drawer, toggles
 * the marker view in home-screen slots listed in the "home_array_new" preference, and redraws
 * category cards that hold the package. A removal is acted on only once no other non-ongoing
 * notification from the same package is still active. Nothing is updated while the notification
 * setting reads "off" or while AppEntry.entriesDirty is false.
 */
package zennotec.launcher.jarvis.recievers;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import zennotec.launcher.jarvis.AllAppsFragment;
import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.HomeFragment;
import zennotec.launcher.jarvis.category.Category;
import zennotec.launcher.jarvis.category.CategoryCardAdapter;
import zennotec.launcher.jarvis.category.CategoryFragment;

import app.apps.AppEntry;
import app.apps.AppSection;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;

public class MyNotificationService extends NotificationListenerService {
    /**
     * Package names of the apps that have a posted notification.
     */
    public static final HashSet postedPackages = new HashSet();
    /**
     * Application context set in onCreate; updateIconVisibility reads the notification setting and
     * the preferences through it.
     */
    public Context context;


    /**
     * remove only decides between GONE and VISIBLE for home-screen markers; drawer sections and
     * category cards are just told to redraw.
     */
    public void updateIconVisibility(String pkg, boolean remove) {

        // Updates the app's icons when its notifications change
        if (JarvisUtils.getNotificationOnOff(context).equalsIgnoreCase("off")) {
            return;
        }
        if (AppEntry.entriesDirty) {


            //App drawer icons
            if (AllAppsFragment.adapter != null) {
                if (AllAppsFragment.sections != null && AllAppsFragment.sections.size() > 0) {
                    for (int i = 0; i < AllAppsFragment.sections.size(); i++) {
                        String section_name = ((AppSection) AllAppsFragment.sections.get(i)).sectionName;
                        PackageManager packageManager = getApplicationContext().getPackageManager();

                        ApplicationInfo applicationInfo = null;
                        try {
                            applicationInfo = packageManager.getApplicationInfo(pkg, 0);
                        } catch (final PackageManager.NameNotFoundException e) {
                        }
                        // A package that cannot be resolved falls back to the label "(unknown)",
                        // so only a section named "(" would match it.
                        final String alias = applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo).toString() : "(unknown)";


                        // Any section whose name matches the app label's first letter is redrawn
                        // by the drawer adapter. An empty label makes substring(0, 1) throw.
                        if (section_name.equalsIgnoreCase(alias.substring(0, 1))) {
                            Log.e("substring_", section_name);
                            AllAppsFragment.adapter.notifyItemChanged(i);


                        }

                    }

                }

            }

            SharedPreferences sharedPrefs = null;
            if (context != null) {
                sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = sharedPrefs.edit();
            }
            ArrayList<String> accountsList = new ArrayList<String>();
            ArrayList<String> arrayList1 = new ArrayList<String>();

            if (sharedPrefs != null) {
                String json;
                // The preference is a JSON array of strings; the "NOPREFSAVED" default marks a
                // missing key and yields an empty list, and JSON that fails to parse does the
                // same.
                json = sharedPrefs.getString("home_array_new", "NOPREFSAVED");
                if (json.matches("NOPREFSAVED")) {
                    arrayList1 = new ArrayList<String>();
                } else {
                    try {
                        JSONArray jsonArray;
                        jsonArray = new JSONArray(json);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            arrayList1.add(jsonArray.getString(i));
                        }
                    } catch (JSONException e) {
                        arrayList1 = new ArrayList<String>();
                    }
                }
            }
            accountsList.addAll(arrayList1);

            for (int i = 0; i < accountsList.size(); i++) {

                String s = accountsList.get(i);
                // Entries look like "TAG_APP//package": the part before the first "//" is the tag
                // and the second part is the package name.
                String[] arr = s.split("//");
                String ab = arr[0];
                boolean ready = JarvisUtils.isReady;

                if (ab.equalsIgnoreCase("TAG_APP")) {
                    if (pkg.equalsIgnoreCase(arr[1])) {

                        // Maps the preference index to the child index in homeAppsLayout: indexes
                        // up to 11 map directly and later ones shift by one, so index 11 is child
                        // 11 while index 12 is child 13, and child 12 is never touched here.
                        int count_ = i;
                        if (i > 11) {
                            count_ = i + 1;
                        }

                        final RelativeLayout relativeLayout = (RelativeLayout) HomeFragment.homeAppsLayout.getChildAt(count_);
                        // The slot's second child is taken as the marker, and it is changed only
                        // when it is an ImageView.
                        View view = ((ViewGroup) relativeLayout).getChildAt(1);
                        if (view instanceof ImageView) {
                            if (remove) {
                                view.setVisibility(View.GONE);
                            } else {
                                view.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }

            // Category cards are updated only while a CategoryFragment is active and its adapter
            // exists.
            CategoryFragment instance = CategoryFragment.activeInstance;


            if (instance != null) {
                CategoryCardAdapter categoryAdapter = instance.adapter;
                if (categoryAdapter != null && pkg != null) {
                    for (int p = 0; p < categoryAdapter.categories.size(); p++) {
                        for (zennotec.launcher.jarvis.category.AppEntry app : (ArrayList<zennotec.launcher.jarvis.category.AppEntry>) ((Category) categoryAdapter.categories.get(p)).apps) {
                            if (pkg.equals(app.packageName)) {
                                // Redraws every category card that contains the package; the
                                // break leaves only the inner loop.
                                categoryAdapter.notifyItemChanged(p);
                                break;
                            }
                        }
                    }
                }
            }


        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context must be set here before any notification callback arrives, because
        // updateIconVisibility passes it to JarvisUtils.getNotificationOnOff.
        context = getApplicationContext();
        SharedPreferences sharedPrefs = null;
        if (context != null) {
            sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPrefs.edit();
        }


    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        Log.e("new_notification", packageName + " " + sbn.getNotification().number);

        // The package is recorded even for ongoing notifications, but only non-ongoing ones make
        // the marker visible.
        postedPackages.add(packageName);
        if (!sbn.isOngoing()) {
            updateIconVisibility(packageName, false);
        }

    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        String packageName = sbn.getPackageName();
        // Checks what is still posted: if another non-ongoing notification from the same package
        // remains, the set entry and the marker are kept and the method returns early.
        StatusBarNotification[] active = getActiveNotifications();
        if (active != null) {
            for (StatusBarNotification other : active) {
                if (packageName.equals(other.getPackageName()) && !other.isOngoing()) {
                    return;
                }
            }
        }
        postedPackages.remove(packageName);
        // The marker is hidden once the package has no other notification posted that shows it.
        updateIconVisibility(packageName, true);
    }
}
