// Stand-in for play-services-ads' built AdRequest data (not served): what AdRequestBuilder turns into a parcel.
package ads.client;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BackgroundCheckedListener {
    public final Set<String> testDeviceIds = new HashSet<>();
    public final Set<String> appIds = new HashSet<>();
    public final Bundle adapterExtras = new Bundle();
    public final Bundle customTargeting = new Bundle();
    public final Set<String> keywords = new HashSet<>();
    public final List<String> categoryExclusions = new ArrayList<>();
    public boolean manualImpressionsEnabled;
    public int maxAdContentRating = -1;
    public int interstitialType;
    public long requestTimestampMillis;
}
