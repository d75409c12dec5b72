// Stand-in for Play Billing's connection probe state (BillingClientImpl internals, not served) read by RequestTask 5.
package billing;

import android.content.Context;

public class ConnectionTask {
    public final Object lock = new Object();
    public boolean cancelled;
    public final ClientState client;
    public Object result;

    public ConnectionTask(ClientState client) {
        this.client = client;
    }

    public void deliverResult(Object result) {
        this.result = result;
    }

    /** The billing client fields the probe sets. */
    public static class ClientState {
        public final Context context;
        public Object service;
        public int state;
        public int inAppLevel;
        public boolean subscriptionsSupported;
        public boolean level21Supported;
        public boolean level20Supported;
        public boolean level19Supported;
        public boolean level17Supported;
        public boolean level16Supported;
        public boolean level15Supported;
        public boolean level14Supported;
        public boolean level9Supported;
        public boolean level6Supported;
        public Listener listener;
        public Object lastLog;

        public ClientState(Context context) {
            this.context = context;
        }

        public void logSuccess(Object payload) {
            this.lastLog = payload;
        }

        public void logFailure(Object payload) {
            this.lastLog = payload;
        }
    }

    /** Told when the connection is set up. */
    public interface Listener {
        void onConnected(boolean supported);
    }
}
