// Stand-in for play-services-ads' IAppEventListener proxy (not served): wraps the remote binder.
package ads.client;

import android.os.IBinder;

public class MainFragment implements ActionReceiver {
    private final IBinder remote;

    public MainFragment(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
