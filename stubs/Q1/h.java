// Stand-in for a datatransport transformer interface merged into MultiFunction (obfuscated, not served).
package Q1;

public interface h {
    Object apply(Object input);
}
