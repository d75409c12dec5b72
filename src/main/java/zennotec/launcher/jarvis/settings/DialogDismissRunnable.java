package zennotec.launcher.jarvis.settings;

import android.content.Intent;
import android.util.Log;

import zennotec.launcher.jarvis.JarvisUtils;
import zennotec.launcher.jarvis.ObjectHolder;
import dialogs.AppDialog;

public final class DialogDismissRunnable implements Runnable {
    public final int kind;
    public final ObjectHolder holder;

    public DialogDismissRunnable(ObjectHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Both kinds act the same: dismiss the dialog, broadcast load_main_home, then finish the
        // settings page.
        switch (this.kind) {
            case 0:
                ((AppDialog) this.holder.payload).dismiss();
                SettingsPage settingsPage = (SettingsPage) this.holder.target;
                SettingsPage page = settingsPage.activity;
                boolean isReady = JarvisUtils.isReady;
                Log.d("sender", "Broadcasting message");
                Intent intent = new Intent("load_main_home");
                q0.b_2.a(page).c(intent);
                // Finishing comes after the broadcast, so the page is still alive as the
                // broadcast's context when it is sent.
                settingsPage.finish();
                break;
            default:
                ((AppDialog) this.holder.payload).dismiss();
                SettingsPage settingsPage2 = (SettingsPage) this.holder.target;
                SettingsPage page2 = settingsPage2.activity;
                boolean isReady2 = JarvisUtils.isReady;
                Log.d("sender", "Broadcasting message");
                Intent intent2 = new Intent("load_main_home");
                q0.b_2.a(page2).c(intent2);
                settingsPage2.finish();
                break;
        }
    }
}
