/*
 * Models an unsigned long whose value is fixed at zero. Every instance compares equal to every
 * other, hashes to Long.hashCode(0) and prints as "0".
 */
package max;

public final class UnsignedLongZero implements Comparable {
    @Override
    public final int compareTo(Object obj) {
        // The cast throws ClassCastException for other types, and the getClass call throws
        // NullPointerException for null.
        UnsignedLongZero unsignedLongZero = (UnsignedLongZero) obj;
        unsignedLongZero.getClass();
        // Unsigned comparison: flip the sign bit of both values first
        long signBit = Long.MIN_VALUE;
        long zero = 0;
        // Both operands are 0, so left and right are both Long.MIN_VALUE and the result is 0.
        long left = signBit ^ 0;
        long right = signBit ^ zero;
        if (left < right) {
            return -1;
        }
        return left == right ? 0 : 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof UnsignedLongZero) {
            ((UnsignedLongZero) obj).getClass();
            if (0 == 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This gives 0, which is consistent with equals treating all instances alike.
        return Long.hashCode(0);
    }

    @Override
    public final String toString() {
        long value = 0;
        // Since value is 0, this branch returns "0".
        if (value >= 0) {
            kotlin.text.CharsKt.checkRadix(10);
            return Long.toString(value, 10);
        }
        // Unsigned division by the radix for values above Long.MAX_VALUE
        long radix = 10;
        long quotient = ((value >>> 1) / radix) << 1;
        long remainder = value - quotient * radix;
        if (remainder >= radix) {
            remainder -= radix;
            quotient += 1;
        }
        kotlin.text.CharsKt.checkRadix(10);
        String head = Long.toString(quotient, 10);
        kotlin.text.CharsKt.checkRadix(10);
        return head.concat(Long.toString(remainder, 10));
    }
}
