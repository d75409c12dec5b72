// Stand-in for androidx.core's AutoScrollHelper.ClampedScroller (obfuscated; its fields are private).
package W;

public class a_2 {
    public long e_2;
    public long f;
    public long g = -1L;
    public float h;
    public long i;
    public float d;

    public float a(long now) {
        return 0.5f;
    }
}
