// Stand-in for a play-services-measurement pending component (obfuscated, not served).
package Z2;

public class P_2 {
    public final Object service;
    public final int kind;

    public P_2(Object service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    public void o() {
    }
}
