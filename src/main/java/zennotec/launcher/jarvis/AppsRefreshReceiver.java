/*
 * Receiver whose response to any broadcast depends on the action code fixed at construction, and
 * which acts on one AppSearchFragment. Code 0 re-applies the fragment's layout. Code 1 brings
 * contact search in line with the contacts permission. Any other code rebuilds the installed-app
 * list without hidden apps and rebinds the app RecyclerView.
 */
package zennotec.launcher.jarvis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;

import app.apps.AppEntry;

public final class AppsRefreshReceiver extends BroadcastReceiver {
    public final AppSearchFragment mainScreen;
    public final int action;

    public AppsRefreshReceiver(AppSearchFragment mainActivity, int i) {
        this.action = i;
        this.mainScreen = mainActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.action) {
            case 0:
                this.mainScreen.applyLayout();
                break;
            case 1:
                if (JarvisUtils.isContactSearchEnabled(context)) {
                    int i = ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS");
                    // Any result other than 0 turns off both the contact search setting and the
                    // recent contact search setting.
                    if (i != 0) {
                        JarvisUtils.setContactSearchEnabled(context, false);
                        JarvisUtils.setContactRecentSearchEnabled(context, false);
                    } else if (JarvisUtils.isContactSearchEnabled(context)) {
                        // isLoaded is set before LoaderTask mode 0 is started through execute with
                        // no arguments.
                        this.mainScreen.isLoaded = true;
                        new LoaderTask(0, this.mainScreen).execute(new String[0]);
                    }
                } else {
                    // With contact search disabled, the fragment's contacts list and the static
                    // contactNames are both emptied, and both settings are forced off.
                    this.mainScreen.contactsList.clear();
                    AppSearchFragment.contactNames.clear();
                    JarvisUtils.setContactSearchEnabled(context, false);
                    JarvisUtils.setContactRecentSearchEnabled(context, false);
                }
                break;
            default:
                AppSearchFragment homeScreen = this.mainScreen;
                // Each null check guards the next step. searchedApps is emptied even when a later
                // check fails and nothing is rebound.
                if (homeScreen.searchedApps != null) {
                    homeScreen.searchedApps.clear();
                    if (homeScreen.installedApps != null) {
                        homeScreen.installedApps.clear();
                        if (AllAppsFragment.apps != null) {
                            homeScreen.installedApps.addAll(AllAppsFragment.apps);
                            ArrayList hiddenApps = new ArrayList();
                            hiddenApps.addAll(JarvisUtils.getHiddenAppsList(context));
                            // Packages are compared ignoring case, and each installed entry whose
                            // packageName equals any hidden name is removed. The cost is the
                            // hidden count times the installed count.
                            for (int i2 = 0; i2 < hiddenApps.size(); i2++) {
                                Iterator<AppEntry> iterator = homeScreen.installedApps.iterator();
                                while (iterator.hasNext()) {
                                    if (iterator.next().packageName.equalsIgnoreCase((String) hiddenApps.get(i2))) {
                                        iterator.remove();
                                    }
                                }
                            }
                            homeScreen.appRecycler.setAdapter(null);
                            // The new adapter wraps searchedApps, which was emptied above, not
                            // installedApps. Text-only mode selects compact rows.
                            homeScreen.appAdapter = new AppListAdapter(homeScreen, context, homeScreen.searchedApps, JarvisUtils.isTextOnlyMode(context));
                            homeScreen.appRecycler.setAdapter(homeScreen.appAdapter);
                            break;
                        }
                    }
                }
                break;
        }
    }
}
