/*
 * Arithmetic on packed duration longs. plus adds two values and handles infinities and mixed
 * units, addRaw merges a millisecond amount with a nanosecond amount, and toLongIn converts to a
 * target time unit. The arithmetic is static and works on raw longs, and an instance carries no
 * state.
 */
package max;

/**
 * A duration packed into a long: the value is shifted left by one and the lowest bit
 * gives the unit (0 = nanoseconds, 1 = milliseconds).
 */
public final class Duration implements Comparable<Duration> {

    public static final int ZERO;
    public static final long INFINITE;
    public static final long NEG_INFINITE;

    static {
        ZERO = 0;
        int checks = DurationChecks.enabled;
        INFINITE = CloseHelper.encodeDuration(4611686018427387903L);
        NEG_INFINITE = CloseHelper.encodeDuration(-4611686018427387903L);
    }

    /**
     * Splits nanos into whole milliseconds plus a remainder. If the total fits the nanosecond
     * range it is stored in nanoseconds: millis 2 and nanos 3500000 give a total of 5 ms and
     * (5000000+500000)<<1 = 11000000. Otherwise the clamped millisecond total goes to
     * CloseHelper.encodeDuration.
     */
    public static final long addRaw(long millis, long nanos) {
        long nanosInMilli = 1000000;
        long millisFromNanos = nanos / nanosInMilli;
        long totalMillis = millis + millisFromNanos;
        if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
            int checks = DurationChecks.enabled;
            return (totalMillis * nanosInMilli) + (nanos - (millisFromNanos * nanosInMilli)) << 1;
        }
        return CloseHelper.encodeDuration(RangesKt.coerceIn(totalMillis, -4611686018427387903L, 4611686018427387903L));
    }

    public static final boolean isInfinite(long value) {
        return value == INFINITE || value == NEG_INFINITE;
    }

    public static final long plus(long value, long other) {
        if (isInfinite(value)) {
            // The XOR of the two longs is negative only when their signs differ, so positive
            // infinity plus negative infinity is rejected.
            if (isInfinite(other) && (other ^ value) < 0) {
                throw new IllegalArgumentException("Summing infinite durations of different signs yields an undefined result.");
            }
            return value;
        } else if (isInfinite(other)) {
            return other;
        } else {
            int unitBit = ((int) value) & 1;
            // Matching unit bits let the shifted-out amounts be added directly.
            if (unitBit == (((int) other) & 1)) {
                long sum = (value >> 1) + (other >> 1);
                if (unitBit == 0) {
                    if (-4611686018426999999L <= sum && sum < 4611686018427000000L) {
                        int checks = DurationChecks.enabled;
                        return sum << 1;
                    }
                    // A nanosecond sum outside the range is cut to whole milliseconds before
                    // encoding.
                    return CloseHelper.encodeDuration(sum / 1000000);
                }
                if (-4611686018426L <= sum && sum < 4611686018427L) {
                    int checks = DurationChecks.enabled;
                    // A millisecond sum that is small enough is stored again in nanoseconds, so 3
                    // ms becomes 3000000<<1.
                    return sum * 1000000 << 1;
                }
                return CloseHelper.encodeDuration(RangesKt.coerceIn(sum, -4611686018427387903L, 4611686018427387903L));
            } else if (unitBit == 1) {
                // Mixed units go through addRaw with the millisecond operand first.
                return addRaw(value >> 1, other >> 1);
            } else {
                return addRaw(other >> 1, value >> 1);
            }
        }
    }

    public static final long toLongIn(long value, TimeUnitWrapper targetUnit) {
        // Infinities map to the long extremes instead of being converted.
        if (value == INFINITE) {
            return Long.MAX_VALUE;
        }
        if (value == NEG_INFINITE) {
            return Long.MIN_VALUE;
        }
        TimeUnitWrapper sourceUnit;
        long amount = value >> 1;
        if ((((int) value) & 1) == 0) {
            sourceUnit = TimeUnitWrapper.NANOSECONDS;
        } else {
            sourceUnit = TimeUnitWrapper.MILLISECONDS;
        }
        return targetUnit.unit.convert(amount, sourceUnit.unit);
    }

    @Override
    public int compareTo(Duration other) {
        // Instances carry no state, so any two of them are equal.
        return 0;
    }
}
