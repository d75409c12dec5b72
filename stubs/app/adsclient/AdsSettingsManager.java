// Stand-in for play-services-ads' MobileAds settings manager (not served): the SDK start bookkeeping of
package app.adsclient;

// MobileAds.initialize. Starting only marks the SDK started and tells the queued listeners; no ad network is reached.
import android.content.Context;

import java.util.ArrayList;

import app.adsinit.InitCompleteListener;

public class AdsSettingsManager {
    private static AdsSettingsManager instance;
    public final Object listenerLock = new Object();
    public final Object settingsLock = new Object();
    public boolean initializing;
    public boolean initialized;
    public final ArrayList<Object> listeners = new ArrayList<>();
    public Object client;

    public static synchronized AdsSettingsManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingsManager();
        }
        return instance;
    }

    public Object initializationStatus() {
        return initialized ? "READY" : "NOT_READY";
    }

    public void createClient(Context context) {
        if (client == null) {
            client = new AdsClient();
        }
    }

    public void initializeOnCallingThread(Context context) {
        ArrayList<Object> waiting;
        synchronized (listenerLock) {
            initializing = false;
            initialized = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object listener : waiting) {
            if (listener instanceof InitCompleteListener) {
                ((InitCompleteListener) listener).onInitializationComplete(initializationStatus());
            }
        }
    }
}
