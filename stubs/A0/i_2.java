// Stand-in for Room's InvalidationTracker internals (obfuscated): database c, pending flag d, observers h, refresher f.
package A0;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class i_2 {
    public o_2 c;
    public final AtomicBoolean d = new AtomicBoolean(false);
    public final ArrayList<Map.Entry<Object, Object>> h = new ArrayList<>();
    public final Refresher f = new Refresher();

    public boolean a() {
        return c != null;
    }

    /** Told after invalidated tables were read. */
    public static class Refresher {
        public void d() {
        }
    }
}
