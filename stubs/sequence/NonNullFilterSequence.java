// Stand-in for Kotlin's FilteringSequence as filterNotNull makes it, with its iterator (FilterIterator).
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class NonNullFilterSequence<T> implements ElementSequence<T> {
    private final ElementSequence<T> source;

    public NonNullFilterSequence(ElementSequence<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        return new FilterIterator<>(this);
    }

    public static final class FilterIterator<T> implements Iterator<T> {
        private final Iterator<T> iterator;
        private T nextItem;

        public FilterIterator(NonNullFilterSequence<T> sequence) {
            this.iterator = sequence.source.iterator();
        }

        @Override
        public boolean hasNext() {
            while (nextItem == null && iterator.hasNext()) {
                nextItem = iterator.next();
            }
            return nextItem != null;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            T item = nextItem;
            nextItem = null;
            return item;
        }
    }
}
