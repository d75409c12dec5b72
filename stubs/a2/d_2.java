// Stand-in for a datatransport store handle (obfuscated, not served).
package a2;

public class d_2 {
}
