// Stand-in for an androidx.activity internal (obfuscated name): a runnable run once (PostRunnable kind 8).
package androidx.activity;

public class i_2 {
    public Runnable r;
}
