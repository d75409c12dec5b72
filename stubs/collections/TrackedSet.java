// Stand-in for the androidx.collection.ArraySet of weak delegate references that AppCompatDelegate keeps
// (sActivityDelegates, private in AppCompat), under the name BackgroundActionRunnable uses.
package collections;

import androidx.collection.ArraySet;

import java.util.Iterator;

public class TrackedSet implements Iterable<Object> {
    public final ArraySet<Object> items = new ArraySet<>();

    @Override
    public Iterator<Object> iterator() {
        return items.iterator();
    }
}
