// Stand-in for the iterator over a TrackedSet (ArraySet's element iterator).
package collections;

import java.util.Iterator;

public class TrackedSetIterator implements Iterator<Object> {
    private final Iterator<Object> iterator;

    public TrackedSetIterator(TrackedSet set) {
        this.iterator = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
