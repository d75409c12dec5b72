// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// an unmodifiable list (ImmutableList).
package collect;

import java.util.AbstractList;

public abstract class ImmutableSequence<E> extends AbstractList<E> {
    public static final int initMarker = 0;

    public abstract SequenceIterator<E> elements();
}
