// Stand-in for an androidx.activity internal (obfuscated name): a report call (PostRunnable kind 9).
package androidx.activity;

public class k_2 {
    public boolean reported;

    public static void b(k_2 target) {
        target.reported = true;
    }
}
