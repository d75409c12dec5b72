// Stand-in for a measurement service option type (obfuscated, not served).
package N2;

public class b_2 {
}
