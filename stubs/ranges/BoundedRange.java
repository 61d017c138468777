// Stand-in for Kotlin's IntRange (start..endInclusive, step 1) with its Companion's EMPTY.
package ranges;

public final class BoundedRange extends SteppedRange {
    public static final Companion COMPANION = new Companion();
    public static final BoundedRange EMPTY = new BoundedRange(1, 0);

    public BoundedRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    public static final class Companion {
    }
}
