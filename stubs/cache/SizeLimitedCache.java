// Stand-in for play-services-measurement's internal LRU cache (not served): create() fills a missing entry.
package cache;

import java.util.LinkedHashMap;

public class SizeLimitedCache {
    public final Object lock = new Object();
    public final Holder map;
    public final int maxSize;

    public SizeLimitedCache(int maxSize) {
        this.maxSize = maxSize;
        this.map = new Holder(new LinkedHashMap<Object, Object>(0, 0.75f, true));
    }

    public Object create(Object key) {
        return null;
    }

    /** Wraps the backing map. */
    public static final class Holder {
        public final Object target;

        public Holder(Object target) {
            this.target = target;
        }
    }
}
