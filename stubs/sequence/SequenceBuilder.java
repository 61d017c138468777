// Stand-in for Kotlin's generateSequence(seed, next): seed, next(seed), ... until next gives null.
package sequence;

import functions.UnaryFunction;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceBuilder {
    private SequenceBuilder() {
    }

    public static <T> ElementSequence<T> generate(T seed, UnaryFunction<T, T> next) {
        return () -> new Iterator<T>() {
            private T nextItem = seed;

            @Override
            public boolean hasNext() {
                return nextItem != null;
            }

            @Override
            public T next() {
                if (nextItem == null) {
                    throw new NoSuchElementException();
                }
                T item = nextItem;
                // Runs next eagerly, unlike Kotlin, which waits until the following element is
                // requested.
                nextItem = next.invoke(item);
                return item;
            }
        };
    }
}
