// Stand-in for Google Mobile Ads' no-op ad manager of the lite SDK (obfuscated): q holds the loader whose
// listener is told that nothing loads (SettingsRunnable case 12).
package ads.client;

public class H0_2 {
    public J0_2 q = new J0_2();
}
