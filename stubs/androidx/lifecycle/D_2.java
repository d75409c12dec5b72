// Stand-in for lifecycle-process's ProcessLifecycleOwner counters (obfuscated internal): started q, resumed r,
package androidx.lifecycle;

// pause sent s, stop sent t, registry v.
public class D_2 {
    public int q;
    public int r;
    public boolean s = true;
    public boolean t = true;
    public final Registry v = new Registry();

    /** Receives the lifecycle events. */
    public static class Registry {
        public Lifecycle.Event last;

        /**
         * Only keeps the last event; LifecycleRegistry also moves its state and notifies
         * observers.
         */
        public void d(Lifecycle.Event event) {
            this.last = event;
        }
    }
}
