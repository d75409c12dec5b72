// Stand-in for an androidx.activity internal (obfuscated name): its back fallback f().
package androidx.activity;

public class j_2 {
    public boolean backPressed;

    public static void f(j_2 target) {
        target.backPressed = true;
    }
}
