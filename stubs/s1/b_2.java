// Stand-in for Glide's ActiveResources.ResourceWeakReference (package-private in the served Glide).
package s1;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class b_2 extends WeakReference<Object> {
    public b_2(Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
    }
}
