// Stand-in for Google Mobile Ads' no-op ad loader of the lite SDK (obfuscated): q is the ad listener it
// notifies that nothing loads (SettingsRunnable case 13).
package ads.client;

public class J0_2 {
    public k2.x_2 q;
}
