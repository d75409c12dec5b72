// Stand-in for play-services-ads' request flag helper (not served).
package config;

public final class ConfigHelper {
    private ConfigHelper() {
    }

    public static int computeFlags(int configVersion) {
        return configVersion;
    }
}
