// Stand-in for play-services-ads' background start task (not served): starts the settings manager.
package app.adstasks;

import android.content.Context;

import app.adsclient.AdsSettingsManager;

public class SettingsInitTask implements Runnable {
    public final AdsSettingsManager manager;
    public final int kind;
    public final Context context;

    public SettingsInitTask(AdsSettingsManager manager, int kind, Context context) {
        this.manager = manager;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
