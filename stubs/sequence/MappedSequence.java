// Stand-in for Kotlin's TransformingSequence (Sequence.map).
package sequence;

import functions.UnaryFunction;

import java.util.Iterator;

public final class MappedSequence<T, R> implements ElementSequence<R> {
    private final ElementSequence<T> source;
    private final UnaryFunction<T, R> transformer;

    public MappedSequence(ElementSequence<T> source, UnaryFunction<T, R> transformer) {
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public Iterator<R> iterator() {
        Iterator<T> iterator = source.iterator();
        return new Iterator<R>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public R next() {
                return transformer.invoke(iterator.next());
            }
        };
    }
}
