// Stand-in for androidx.core's ViewCompat internals (obfuscated): the view-keyed map it keeps.
package T;

import java.util.WeakHashMap;

public final class P_2 {
    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();

    private P_2() {
    }
}
