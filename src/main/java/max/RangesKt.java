/*
 * Static range helpers: clamping a long, drawing a random int from an inclusive range, changing a
 * progression's step, and building a half-open range.
 */
package max;

import java.util.NoSuchElementException;

public class RangesKt extends RangesBase {
    public static long coerceIn(long j, long j2, long j3) {
        if (j2 <= j3) {
            // For example, coerceIn(15, 0, 10) gives 10 and coerceIn(-3, 0, 10) gives 0; a minimum
            // above the maximum throws.
            return j < j2 ? j2 : j > j3 ? j3 : j;
        }
        throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + j3 + " is less than minimum " + j2 + '.');
    }

    public static int randomInt(IntRange range, RandomSource random) {
        try {
            int i = range.first;
            if (!range.isEmpty()) {
                int i2 = range.last;
                // The upper bound of nextIntInRange is exclusive, so last+1 is used. When last is
                // Integer.MAX_VALUE that would overflow, so the range is shifted down by one and
                // the result shifted back. Only the full int range uses nextInt.
                return i2 < Integer.MAX_VALUE ? random.nextIntInRange(i, i2 + 1) : i > Integer.MIN_VALUE ? random.nextIntInRange(i - 1, i2) + 1 : random.nextInt();
            }
            throw new IllegalArgumentException("Cannot get random in empty range: " + range);
        } catch (IllegalArgumentException e) {
            // Any IllegalArgumentException, including an empty range, surfaces as
            // NoSuchElementException.
            throw new NoSuchElementException(e.getMessage());
        }
    }

    public static IntProgression stepRange(IntRange range, int i) {
        if (i > 0) {
            // keeps the direction of the range, only the step size changes
            return new IntProgression(range.first, range.last, range.step > 0 ? i : -i);
        }
        throw new IllegalArgumentException("Step must be positive, was: " + i + ".");
    }

    public static IntRange untilRange(int i, int i2) {
        // The end is exclusive, so i2-1 is the last value, as in untilRange(2, 5) giving 2..4. At
        // Integer.MIN_VALUE that subtraction would overflow, so the range is empty.
        if (i2 <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        return new IntRange(i, i2 - 1, 1);
    }
}
