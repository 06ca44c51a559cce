/*
 * Integer range from first to last with a step, built on IntProgression, where any range with
 * first greater than last counts as empty. All empty ranges are equal and share hash code -1,
 * whatever their bounds. Non-empty ranges compare and hash by first and last only, ignoring the
 * step.
 */
package max;

import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {

    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    @Override
    public final boolean equals(Object other) {
        if (other instanceof IntRange) {
            if (!isEmpty() || !((IntRange) other).isEmpty()) {
                var that = (IntRange) other;
                if (getFirst() != that.getFirst() || getLast() != that.getLast()) return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For example, 2..5 hashes to 2 * 31 + 5 = 67.
        return getFirst() * 31 + getLast();
    }

    @Override
    public final boolean isEmpty() {
        return getFirst() > getLast();
    }

    @Override
    public final String toString() {
        // The step is not shown, so EMPTY prints as "1..0".
        return getFirst() + ".." + getLast();
    }

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
