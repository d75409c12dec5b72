// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// the iterator over a one-element list.
package collect;

import java.util.NoSuchElementException;

public final class SingleElementIterator<E> extends SequenceIterator<E> {
    public final E element;
    public boolean done;

    public SingleElementIterator(E element) {
        this.element = element;
    }

    @Override
    public boolean hasNext() {
        return !done;
    }

    @Override
    public E next() {
        if (done) {
            throw new NoSuchElementException();
        }
        done = true;
        return element;
    }
}
