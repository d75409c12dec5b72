// Stand-in for a datatransport Uploader critical section (obfuscated, not served): schedules a later upload.
package app.tasks6;

import T1.k_2;

public class g_2 implements b2.a_2 {
    public final l_2 uploader;
    public final int attempt;
    public final k_2 context;

    public g_2(l_2 uploader, int attempt, k_2 context) {
        this.uploader = uploader;
        this.attempt = attempt;
        this.context = context;
    }

    @Override
    public Object execute() {
        uploader.d.a(context, attempt + 1, false);
        return null;
    }
}
