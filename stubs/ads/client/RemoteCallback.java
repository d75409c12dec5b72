// Stand-in for Google Mobile Ads' full-screen-content callback binder wrapper (not served).
package ads.client;

import com.google.android.gms.ads.FullScreenContentCallback;

public class RemoteCallback {
    public final FullScreenContentCallback callback;

    public RemoteCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }
}
