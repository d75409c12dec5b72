/*
 * Each listener is tied to one dashboard fragment, one popup window and an action code. A click
 * either hands the fragment and popup to a background task, or closes the popup and opens a system
 * settings screen.
 */
package zennotec.launcher.jarvis.jarviswidgets;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import zennotec.launcher.jarvis.JarvisBackgroundTask;

import com.google.android.gms.internal.ads.zj;

/**
 * Handles button clicks in widget popup menus.
 * Action 0 runs a background task; the others close the popup and
 * open notification policy or sound settings.
 */
public final class PopupMenuClickListener implements View.OnClickListener {

    public final int action;
    public final HomeDashboardFragment widget;
    public final PopupWindow popup;

    public PopupMenuClickListener(HomeDashboardFragment widget, PopupWindow popup, int action) {
        this.action = action;
        this.widget = widget;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                HomeDashboardFragment h0 = widget;
                // Action 0 leaves the popup open here. The task receives both the fragment and the
                // popup, along with code 20 and false.
                zj task = new zj(h0, popup, 20, false);
                new JarvisBackgroundTask(task).execute(new Void[0]);
                break;
            case 1:
                HomeDashboardFragment h1 = widget;
                // The popup is dismissed before the settings activity starts.
                popup.dismiss();
                h1.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                break;
            default:
                HomeDashboardFragment h2 = widget;
                popup.dismiss();
                h2.startActivity(new Intent("android.settings.SOUND_SETTINGS"));
                break;
        }
    }
}
