// Stand-in for an androidx.fragment special-effects end holder (obfuscated): container b, view c, operation d.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class e {
    public ViewGroup b;
    public View c;
    public Operation d;

    /** The finished operation. */
    public static class Operation {
        public boolean completed;

        public void e() {
            completed = true;
        }
    }
}
