// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// an unmodifiable iterator (UnmodifiableIterator).
package collect;

import java.util.Iterator;

public abstract class SequenceIterator<E> implements Iterator<E> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
