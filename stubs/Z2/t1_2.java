// Stand-in for a play-services-measurement batch component (obfuscated, not served).
package Z2;

public class t1_2 {
    public final Object service;

    public t1_2(Object service) {
        this.service = service;
    }

    public void o() {
    }
}
