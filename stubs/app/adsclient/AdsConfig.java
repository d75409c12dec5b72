// Stand-in for play-services-ads' flag store (not served): every flag reads as false.
package app.adsclient;

public class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public final Flags flags = new Flags();

    /** Reads flag values. */
    public static class Flags {
        public Object read(Object key) {
            return Boolean.FALSE;
        }
    }
}
