// Stand-in for datatransport's EventStoreConfig (obfuscated, not served): b = load batch size.
package a2;

public class a_2 {
    public int b = 200;
}
