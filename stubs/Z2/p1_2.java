// Stand-in for a play-services-measurement session timer (obfuscated, not served).
package Z2;

public class p1_2 {
    public int runs;

    public void a() {
        runs++;
    }
}
