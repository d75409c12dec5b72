// Stand-in for play-services-ads' IAppEventListener binder interface (not served).
package ads.client;

import android.os.IInterface;

public interface ActionReceiver extends IInterface {
}
