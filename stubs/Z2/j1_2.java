// Stand-in for play-services-measurement's state store (obfuscated, not served): first-run time w.
package Z2;

public class j1_2 {
    public final Object service;
    public final X_2 w = new X_2();

    public j1_2(Object service) {
        this.service = service;
    }

    public void o() {
    }
}
