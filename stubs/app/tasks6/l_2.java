// Stand-in for datatransport's Uploader (obfuscated, not served): the fields the merged tasks read.
package app.tasks6;

import android.content.Context;

import T1.k_2;

public class l_2 {
    public Context a_3;
    public a2.d_2 c;
    public Object i;
    public b2.b_2 f;
    public final Retry d = new Retry();

    public void a(k_2 context, int attempt) {
    }

    /** Schedules a retry. */
    public static class Retry {
        public void a(k_2 context, int attempt, boolean force) {
        }
    }
}
