// Stand-in for datatransport's Priority enum (obfuscated, not served).
package Q1;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
