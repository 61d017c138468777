// Stand-in for Kotlin's Sequence.
package sequence;

import java.util.Iterator;

public interface ElementSequence<T> {
    Iterator<T> iterator();
}
