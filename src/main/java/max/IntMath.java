/*
 * Divides one int by another and rounds the quotient toward positive infinity.
 */
package max;

import java.math.RoundingMode;

public final class IntMath {
    public static int divideRounded(int radix, int n) {
        // With CEILING the truncated quotient rises by one only when the exact result is positive
        // and not whole.
        RoundingMode roundingMode = RoundingMode.CEILING;
        roundingMode.getClass();
        if (n == 0) {
            throw new ArithmeticException("/ by zero");
        }
        // Java division truncates toward zero, so retVal is the quotient rounded toward zero and
        // remainder keeps the dividend's sign.
        int retVal = radix / n;
        int remainder = radix - (n * retVal);
        if (remainder != 0) {
            // signum is 1 when radix and n share a sign and -1 otherwise, because the xor's sign
            // bit is spread across the whole word. Example: 7 by 2 gives retVal 3, remainder 1 and
            // signum 1, so the result is 4. -7 by 2 gives -3, remainder -1 and signum -1, so -3 is
            // returned unchanged.
            int signum = 1 | ((radix ^ n) >> 31);
            switch (roundingMode) {
                case UNNECESSARY:
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                case DOWN:
                    return retVal;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return retVal;
                case UP:
                    break;
                case CEILING:
                    if (signum > 0) {
                        break;
                    }
                    return retVal;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN: {
                    int abs = Math.abs(remainder);
                    int halfComparison = abs - (Math.abs(n) - abs);
                    if (halfComparison == 0) {
                        RoundingMode roundingMode2 = RoundingMode.HALF_UP;
                        RoundingMode roundingMode3 = RoundingMode.HALF_EVEN;
                        return retVal;
                    }
                    if (halfComparison > 0) {
                        break;
                    }
                    return retVal;
                }
                default:
                    throw new AssertionError();
            }
            retVal += signum;
        }
        return retVal;
    }
}
