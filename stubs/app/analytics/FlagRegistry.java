// Stand-in for play-services-measurement's flag registry (not served): the flags whose caches are refreshed together.
package app.analytics;

import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {
    public static final List<Flag> flags = new ArrayList<>();

    private FlagRegistry() {
    }
}
