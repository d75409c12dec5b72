// Stand-in for play-services-ads' sequential start runnable (not served): starts the settings manager.
package app.adsrunners;

import android.content.Context;

import app.adsclient.AdsSettingsManager;

public class SettingsInitRunnable implements Runnable {
    public final AdsSettingsManager manager;
    public final int kind;
    public final Context context;

    public SettingsInitRunnable(AdsSettingsManager manager, int kind, Context context) {
        this.manager = manager;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        manager.initializeOnCallingThread(context);
    }
}
