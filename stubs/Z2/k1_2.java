// Stand-in for play-services-measurement's session component (obfuscated, not served).
package Z2;

public class k1_2 {
    public boolean t;
    public Object q = new m0_2();
    public final SessionTimer v = new SessionTimer();
    private final M_2 logger = new M_2();
    private final Prefs prefs = new Prefs();

    public void i() {
    }

    public M_2 zzj() {
        return logger;
    }

    public Prefs g() {
        return prefs;
    }

    /** Stored session values. */
    public static class Prefs {
        public final Flag J = new Flag();
    }

    /** A stored boolean. */
    public static class Flag {
        public boolean value;

        public void a(boolean value) {
            this.value = value;
        }
    }

    /** Reports engagement time. */
    public static class SessionTimer {
        public Object s = new p1_2();

        public void b(long time, boolean a, boolean b) {
        }
    }
}
