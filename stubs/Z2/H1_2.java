// Stand-in for a play-services-measurement upload component (obfuscated, not served).
package Z2;

public class H1_2 {
    public final Object service;

    public H1_2(Object service) {
        this.service = service;
    }

    public void o() {
    }
}
