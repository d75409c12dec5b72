// Stand-in for a play-services-base connection callback holder (obfuscated, not served).
package G2;

public class x_2 {
    public final Listener w = new Listener();

    /** Receives a connection result. */
    public static class Listener {
        public E2.b_2 last;

        public void b(E2.b_2 result) {
            this.last = result;
        }
    }
}
