// Stand-in for play-services-ads' IMobileAdsSettingManager interface (not served).
package ads.client;

import android.os.IInterface;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.A9;
import com.google.android.gms.internal.ads.ta;

import java.util.List;

/**
 * Methods declare no RemoteException, unlike the library's binder interface methods.
 */
public interface MobileAdsSettings extends IInterface {
    List getAdapterStatuses();

    void initialize(ObjectWrapper objectWrapper, String appId);

    void setAdapterCreator(ta adapterCreator);

    void setAppSettings(A9 appSettings);

    void setAppVersion(String version);

    void setRequestConfiguration(RequestConfigurationParcel configuration);

    void start();
}
