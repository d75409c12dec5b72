// Stand-in for datatransport's event metadata row (obfuscated, not served): name a, value b.
package a2;

public class i_2 {
    public final String a;
    public final String b;

    public i_2(String name, String value) {
        this.a = name;
        this.b = value;
    }
}
