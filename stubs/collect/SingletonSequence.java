// Stand-in for Play Billing library internals (not served), under the name the app's inlined billing code uses:
// a one-element unmodifiable list (SingletonImmutableList).
package collect;

public final class SingletonSequence<E> extends ImmutableSequence<E> {
    public final E element;

    public SingletonSequence(E element) {
        this.element = element;
    }

    @Override
    public E get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index " + index);
        }
        return element;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public SequenceIterator<E> elements() {
        return new SingleElementIterator<>(element);
    }
}
