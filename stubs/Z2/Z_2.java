// Stand-in for a play-services-measurement service component (obfuscated, not served).
package Z2;

public class Z_2 {
    public final Object service;

    public Z_2(Object service) {
        this.service = service;
    }
}
