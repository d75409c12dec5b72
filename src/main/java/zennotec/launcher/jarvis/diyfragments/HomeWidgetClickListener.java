/*
 * Saves which home widget type is shown when one of the two radio buttons in HomeWidgetFragment is
 * clicked. Index 0 stores "time_weather" and any other index stores "info_widget" under
 * "home_widget_type", the key HomeWidgetFragment reads to preselect a button. After saving, a
 * local broadcast with action "relog_home_top" is sent. If the fragment is still attached to an
 * activity, LauncherUtils.showInterstitial is then called with it.
 */
package zennotec.launcher.jarvis.diyfragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.apps.LauncherUtils;
import zennotec.launcher.jarvis.MyApplication;

public final class HomeWidgetClickListener implements View.OnClickListener {
    public final int index;
    public final HomeWidgetFragment fragment;

    public HomeWidgetClickListener(HomeWidgetFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeWidgetFragment homeWidgetFragment = this.fragment;
        switch (this.index) {
            case 0:
                SharedPreferences.Editor edit =
                        MyApplication.getPreferences(homeWidgetFragment.context).edit();
                edit.putString("home_widget_type", "time_weather");
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so a receiver of the broadcast below already reads the new value.
                edit.apply();
                LocalBroadcastManager.getInstance(homeWidgetFragment.context).sendBroadcast(new Intent("relog_home_top"));
                if (homeWidgetFragment.getActivity() != null) {
                    LauncherUtils.showInterstitial(
                            homeWidgetFragment.getActivity(),
                            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    return;
                }
                return;
            default:
                SharedPreferences.Editor edit2 =
                        MyApplication.getPreferences(homeWidgetFragment.context).edit();
                edit2.putString("home_widget_type", "info_widget");
                edit2.apply();
                LocalBroadcastManager.getInstance(homeWidgetFragment.context).sendBroadcast(new Intent("relog_home_top"));
                if (homeWidgetFragment.getActivity() != null) {
                    LauncherUtils.showInterstitial(
                            homeWidgetFragment.getActivity(),
                            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    return;
                }
                return;
        }
    }
}
