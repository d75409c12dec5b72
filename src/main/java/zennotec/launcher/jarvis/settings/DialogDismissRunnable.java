/*
 * Closes the settings bottom sheet and returns to the home screen. It dismisses the dialog held by
 * the RadioCheckListener, sends a "load_main_home" local broadcast and finishes the SettingsPage.
 * Both kinds run the same steps, so kind makes no difference to the outcome.
 */
package zennotec.launcher.jarvis.settings;

import android.content.Intent;
import android.util.Log;

import zennotec.launcher.jarvis.JarvisUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import zennotec.launcher.jarvis.RadioCheckListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissRunnable implements Runnable {
    public final int kind;
    /**
     * Supplies the dialog through parentObj and the owning page through parent. Both are cast
     * without checks, so they must hold a BottomSheetDialog and a SettingsPage.
     */
    public final RadioCheckListener holder;

    public DialogDismissRunnable(RadioCheckListener holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BottomSheetDialog) this.holder.parentObj).dismiss();
                SettingsPage settingsPage = (SettingsPage) this.holder.parent;
                SettingsPage page = settingsPage.activity;
                boolean isReady = JarvisUtils.isReady;
                Log.d("sender", "Broadcasting message");
                Intent intent = new Intent("load_main_home");
                // LocalBroadcastManager delivers only to receivers registered inside this app
                // process, using the page's activity as the context.
                LocalBroadcastManager.getInstance(page).sendBroadcast(intent);
                // The dialog is dismissed before finish(), so it is not left attached to a
                // finishing activity.
                settingsPage.finish();
                break;
            default:
                ((BottomSheetDialog) this.holder.parentObj).dismiss();
                SettingsPage settingsPage2 = (SettingsPage) this.holder.parent;
                SettingsPage page2 = settingsPage2.activity;
                boolean isReady2 = JarvisUtils.isReady;
                Log.d("sender", "Broadcasting message");
                Intent intent2 = new Intent("load_main_home");
                LocalBroadcastManager.getInstance(page2).sendBroadcast(intent2);
                settingsPage2.finish();
                break;
        }
    }
}
