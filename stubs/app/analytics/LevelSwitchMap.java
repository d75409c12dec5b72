// Stand-in for the shrinker's switch map over measurement log levels (library internal): level index -> channel.
package app.analytics;

public final class LevelSwitchMap {
    public static final int[] mapping = {1, 2, 3, 4, 5};

    private LevelSwitchMap() {
    }
}
