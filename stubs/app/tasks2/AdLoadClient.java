// Stand-in for play-services-ads' AdLoader internals (not served): the ad manager service and context.
package app.tasks2;

import android.content.Context;
import android.os.RemoteException;

public class AdLoadClient {
    public Context context;
    public AdService adService;

    /** The remote ad loader. */
    public interface AdService {
        void loadAd(Object request) throws RemoteException;
    }
}
