// Stand-in for a play-services-measurement stored long (obfuscated, not served).
package Z2;

public class X_2 {
    private long value;

    public long a() {
        return value;
    }

    public void b(long value) {
        this.value = value;
    }
}
