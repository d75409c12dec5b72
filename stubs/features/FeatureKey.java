// Stand-in for play-services-ads' signal feature key (not served).
package features;

public class FeatureKey {
    public final String name;

    public FeatureKey(String name) {
        this.name = name;
    }
}
