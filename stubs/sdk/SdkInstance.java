// Stand-in for play-services-ads' SDK singleton (not served): its request gate.
package sdk;

import ads.client.ResultListener;

public class SdkInstance {
    public static final SdkInstance instance = new SdkInstance();
    public final ResultListener resultListener = ResultListener.instance;
}
