// Stand-in for Google Mobile Ads' remote interstitial binder interface (not served).
package ads.client;

import android.os.RemoteException;

public interface RemoteAdService {
    void setContentCallback(RemoteCallback callback) throws RemoteException;
}
