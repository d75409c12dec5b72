/*
 * Handles the three rows of the app bottom sheet built by PopupActionListener kind 0, reading the
 * activity, package name and launch name from that listener's fields. Code 0 opens
 * EditIconActivity for the app. Code 1 hides the app and clears it from home slots. Any other code
 * defers to DelayedAction 6 after 200 ms.
 */
package zennotec.launcher.jarvis;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;

import zennotec.launcher.jarvis.settings.EditIconActivity;

import com.google.android.gms.internal.ads.ListStore;

import java.util.ArrayList;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import theme.ThemeRefresher;

public final class ShortcutMenuClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final int kind;
    public final PopupActionListener popupOwner;

    public ShortcutMenuClickListener(PopupActionListener popupActionListener, BottomSheetDialog shortcutMenuDialog, int i) {
        this.kind = i;
        this.popupOwner = popupActionListener;
        this.dialog = shortcutMenuDialog;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog baseDialog = this.dialog;
        PopupActionListener popupListener = this.popupOwner;
        switch (this.kind) {
            case 0:
                // The sheet is closed before the lookup, so it disappears even if the package is
                // unknown.
                baseDialog.dismiss();
                PackageManager packageManager = ((Activity) popupListener.context).getApplicationContext().getPackageManager();
                ApplicationInfo applicationInfo = null;
                try {
                    applicationInfo = packageManager.getApplicationInfo((String) popupListener.rowView, 0);
                } catch (PackageManager.NameNotFoundException e) {
                }
                // A failed lookup leaves applicationInfo null and the label falls back to
                // "(unknown)"; the editor still opens.
                String applicationName = applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo).toString() : "(unknown)";
                Intent intent = new Intent((Activity) popupListener.context, EditIconActivity.class);
                intent.putExtra("appname", applicationName);
                intent.putExtra("launchname", (String) popupListener.settingsScreen);
                intent.putExtra("packagename", (String) popupListener.rowView);
                // compareString takes the form ComponentInfo{package/launch name}, for example
                // "ComponentInfo{a.b/a.b.Main}".
                intent.putExtra("compareString", "ComponentInfo{" + ((String) popupListener.rowView) + "/" + ((String) popupListener.settingsScreen) + "}");
                ((Activity) popupListener.context).startActivity(intent);
                return;
            case 1:
                // Hiding requires the ad-free state. Otherwise the prime dialog appears and the
                // sheet stays open.
                if (!JarvisUtils.isAdFree((Activity) popupListener.context)) {
                    JarvisUtils.showPrimeDialog((Activity) popupListener.context);
                    return;
                }
                baseDialog.dismiss();
                JarvisUtils.addHiddenApp((Activity) popupListener.context, (String) popupListener.rowView);
                ThemeRefresher.reloadAppList((Activity) popupListener.context);
                ListStore sharedPrefRepository = new ListStore((Activity) popupListener.context);
                ArrayList list = sharedPrefRepository.getList("home_array_new");
                // Each home entry must contain a "//" separator. Its second part is compared with
                // the package, ignoring case, and a match becomes the empty-slot pair
                // "TAG_EMPTY//TAG_EMPTY", so one app can clear several slots.
                for (int i = 0; i < list.size(); i++) {
                    if (((String) list.get(i)).split("//")[1].equalsIgnoreCase((String) popupListener.rowView)) {
                        boolean ready = JarvisUtils.isReady;
                        list.set(i, "TAG_EMPTY//TAG_EMPTY");
                    }
                }
                // The list is written back even when no slot matched, and then the home screen is
                // reloaded.
                sharedPrefRepository.putList("home_array_new", list);
                ThemeRefresher.reloadHomeScreen((Activity) popupListener.context);
                return;
            default:
                // The lock row does nothing at once: DelayedAction 6 runs with this listener after
                // 200 ms, and the sheet is not dismissed here.
                new Handler().postDelayed(new DelayedAction(6, this), 200L);
                return;
        }
    }
}
