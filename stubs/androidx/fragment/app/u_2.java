// Stand-in for an androidx.fragment internal (obfuscated name): holds the host whose N() is notified.
package androidx.fragment.app;

public class u_2 {
    public final Host t = new Host();

    /** The notified host. */
    public static class Host {
        public void N() {
        }
    }
}
