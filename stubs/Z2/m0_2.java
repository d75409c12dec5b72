// Stand-in for play-services-measurement's main component (obfuscated, not served): config w, trigger store B,
package Z2;

// trigger runner F, logger y, clock D; static checks e/b/f.
public class m0_2 {
    public final Config w = new Config();
    public final TriggerStore B = new TriggerStore();
    public Object F;
    public final Z2.M_2 y = new Z2.M_2();
    public final Object D = new Object();

    public static void e(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void b(Object component) {
    }

    public static void f(Object component) {
        e(component);
    }

    /** Measurement config reads. */
    public static class Config {
        public boolean x() {
            return false;
        }

        public boolean u(Object appId, Object flag) {
            return false;
        }
    }

    /** Trigger store. */
    public static class TriggerStore {
        public void i() {
        }

        public int q0() {
            return 0;
        }
    }
}
