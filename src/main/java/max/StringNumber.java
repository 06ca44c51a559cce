/*
 * Number backed by its decimal string and parsed again on each conversion. Equality, hashing and
 * toString all use the raw string, so "1.0" and "1" are not equal.
 */
package max;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    public final double doubleValue() {
        return Double.parseDouble(this.value);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringNumber)) {
            return false;
        }
        String str = this.value;
        String str2 = ((StringNumber) obj).value;
        return str == str2 || str.equals(str2);
    }

    public final float floatValue() {
        return Float.parseFloat(this.value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final int intValue() {
        String str = this.value;
        try {
            // Parsing tries int, then long cut to its low 32 bits, then BigDecimal; for example
            // 4294967297 fails as an int, parses as a long and becomes 1.
            return Integer.parseInt(str);
        } catch (NumberFormatException unused) {
            long parsed;
            try {
                parsed = Long.parseLong(str);
            } catch (NumberFormatException unused2) {
                return new BigDecimal(str).intValue();
            }
            return (int) parsed;
        }
    }

    public final long longValue() {
        String str = this.value;
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException unused) {
            // Text with a fraction or outside long range goes through BigDecimal, which drops the
            // fraction, so "2.9" gives 2; non-numeric text throws NumberFormatException.
            return new BigDecimal(str).longValue();
        }
    }

    public final String toString() {
        return this.value;
    }
}
