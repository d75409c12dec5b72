// Stand-in for Google Mobile Ads' no-op settings manager of the lite SDK (obfuscated): q is the
// initialization listener it notifies (SettingsRunnable case 14).
package ads.client;

import com.google.android.gms.internal.ads.A9;

public class K0_2 {
    public A9 q;
}
