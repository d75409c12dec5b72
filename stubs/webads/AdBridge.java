// Stand-in for a play-services-ads ad bridge (not served): its pending offer queue.
package webads;

import com.google.android.gms.internal.ads.Es;

public class AdBridge {
    public final Es pendingQueue = new Es();
}
