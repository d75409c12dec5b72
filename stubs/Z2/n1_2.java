// Stand-in for a play-services-measurement backgrounding task (obfuscated, not served): holder s, times r and q.
package Z2;

public class n1_2 {
    public com.google.android.gms.internal.ads.zj s;
    public long r;
    public Long q;
}
