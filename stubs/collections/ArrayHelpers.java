// Stand-in for Kotlin's ArraysKt as merged into the app (toList = the array's elements as a list).
package collections;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayHelpers {
    public static List toList(Object[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
