// Stand-in for play-services-measurement's service-side instance (obfuscated, not served): the components
package Z2;

// ActionRunnable kinds 12 and 14 set up.
public class y1_2 {
    public Z_2 A;
    public i_2 s;
    public b0_2 q = new b0_2();
    public j1_2 y;
    public H1_2 v;
    public P_2 x;
    public t1_2 u;
    public T_2 t;
    public int H;
    public int I;
    public boolean C;
    private final e component = new e();
    private final M_2 logger = new M_2();
    private final Worker worker = new Worker();
    private final L2.c_2 clock = new L2.c_2();

    public Worker d() {
        return worker;
    }

    public e M() {
        return component;
    }

    public M_2 zzj() {
        return logger;
    }

    public Object zzb() {
        return clock;
    }

    public static void m(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }

    public void B() {
    }

    /** The measurement worker thread. */
    public static class Worker {
        public void i() {
        }
    }
}
