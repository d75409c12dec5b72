// Stand-in for play-services-base's ConnectionResult (obfuscated, not served).
package E2;

public class b_2 {
    public final int code;

    public b_2(int code) {
        this.code = code;
    }
}
