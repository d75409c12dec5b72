// Stand-in for a play-services-base GoogleApiManager client holder (obfuscated, not served).
package G2;

public class o_2 {
    public F2.c_2 r;

    public void e() {
    }
}
