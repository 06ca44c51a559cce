/*
 * Closed range of longs with step 1, built on Kotlin's LongProgression, whose equality, hash and
 * text form depend only on its first and last values.
 */
package max;

import kotlin.ranges.LongProgression;

public final class ClosedLongRange extends LongProgression {
    public static final ClosedLongRange EMPTY = new ClosedLongRange(1, 0);

    public ClosedLongRange(final long start, final long endInclusive) {
        super(start, endInclusive, 1L);
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        // Any two empty ranges are equal even when their bounds differ; for example, 5..2 has
        // first 5 and last 2, so it is empty and equals EMPTY.
        return (o instanceof ClosedLongRange) && ((isEmpty() && ((ClosedLongRange) o).isEmpty()) || (getFirst() == ((ClosedLongRange) o).getFirst() && getLast() == ((ClosedLongRange) o).getLast()));
    }

    @Override // java.lang.Object
    public final int hashCode() {
        if (isEmpty()) {
            // One constant for every empty range keeps hashCode consistent with equals.
            return -1;
        }
        return (int) (31 * (getFirst() ^ (getFirst() >>> 32)) + (getLast() ^ (getLast() >>> 32)));
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override // java.lang.Object
    public final String toString() {
        return getFirst() + ".." + getLast();
    }
}
