// Stand-in for LiveData internals (obfuscated; the lock a, pending value f and NOT_SET k are not public).
package androidx.lifecycle;

public class y_2 {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;
    public Object value;

    public void e(Object value) {
        this.value = value;
    }
}
