// Stand-in for a play-services-measurement component with its config t (obfuscated, not served).
package Z2;

public class e {
    public b0_2 t;
}
