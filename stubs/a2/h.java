// Stand-in for datatransport's SQLiteEventStore.Function (obfuscated, not served).
package a2;

public interface h {
    Object apply(Object input);
}
