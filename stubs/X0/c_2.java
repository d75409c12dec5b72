// Stand-in for WorkManager's WorkConstraintsTracker (obfuscated): b(specs) replaces the tracked specs, a(id)
// tells whether all constraints of one are met; the stand-in tracks no constraints, so tracked specs are met.
package X0;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public final List<b1.i_2> specs = new ArrayList<>();

    public c_2(Context context, Object taskExecutor, Object callback) {
    }

    public void b(List<b1.i_2> workSpecs) {
        specs.clear();
        specs.addAll(workSpecs);
    }

    public boolean a(String workSpecId) {
        for (b1.i_2 spec : specs) {
            if (workSpecId.equals(spec.id)) return true;
        }
        return false;
    }
}
