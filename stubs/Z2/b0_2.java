// Stand-in for a play-services-measurement config holder (obfuscated, not served).
package Z2;

public class b0_2 {
}
