// Stand-in for androidx.fragment's FragmentTransition helper (obfuscated): sets view visibility on a list.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public final class S_2 {
    private S_2() {
    }

    public static void a(int visibility, ArrayList<?> views) {
        if (views == null) {
            return;
        }
        for (Object view : views) {
            ((View) view).setVisibility(visibility);
        }
    }
}
