// Stand-in for play-services-ads' AdRequest.Builder data holder (not served): test devices and network extras.
package ads.client;

import android.os.Bundle;

import java.util.HashSet;

public final class TestDeviceHolder {
    public final HashSet<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
