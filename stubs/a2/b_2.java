// Stand-in for datatransport's PersistedEvent (obfuscated, not served): id a, context b, event c.
package a2;

import T1.j_2;
import T1.k_2;

public class b_2 {
    public final long a;
    public final k_2 b;
    public final j_2 c;

    public b_2(long id, k_2 context, j_2 event) {
        this.a = id;
        this.b = context;
        this.c = event;
    }
}
