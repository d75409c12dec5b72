// Stand-in for an androidx.fragment internal (obfuscated name): its invalidate call.
package androidx.fragment.app;

public class a0_2 {
    public void a() {
    }
}
