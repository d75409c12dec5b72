// Stand-in for play-services-basement's stats WakeLock (obfuscated, not served), as SettingsRunnable case 6
// uses it: a reference-counted lock (a lock object, c count, j tag, b() isHeld, d()/e() release).
package c3;

public class a_2 {
    public final Object a = new Object();
    public int c;
    public String j = "WakeLock";

    public boolean b() {
        synchronized (a) {
            return c > 0;
        }
    }

    /** Releases one hold. */
    public void d() {
        synchronized (a) {
            if (c > 0) c--;
        }
    }

    /** Releases one hold (used after the count was forced to 1). */
    public void e() {
        d();
    }
}
