// Stand-in for a play-services-measurement upload scheduler (obfuscated, not served).
package Z2;

public class T_2 {
    public Object d;

    public T_2(Object service) {
        this.d = service;
    }
}
