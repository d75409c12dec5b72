// Stand-in for a play-services-measurement trigger runnable (obfuscated, not served).
package Z2;

public class l0_2 implements Runnable {
    public final int kind;
    public Object r;

    public l0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
