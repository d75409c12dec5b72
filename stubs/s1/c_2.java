// Stand-in for Glide's ActiveResources (package-private in the served Glide), as SettingsRunnable case 24 uses
// it: d the reference queue, b(ref) cleans up one collected resource.
package s1;

import java.lang.ref.ReferenceQueue;

public class c_2 {
    public final ReferenceQueue<Object> d = new ReferenceQueue<>();
    public int cleaned;

    public void b(b_2 reference) {
        // Only counts the call; Glide's ActiveResources removes the entry and releases the
        // resource.
        cleaned++;
    }
}
