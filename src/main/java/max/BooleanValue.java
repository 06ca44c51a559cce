/*
 * A CBOR boolean value. compareTo orders values by CBOR major type first. Among booleans it puts
 * false before true by comparing their simple values, 20 and 21. equals and hashCode both use the
 * flag, and hashCode also mixes in the major type of the initial byte 0xE0.
 */
package max;

import java.util.Arrays;

public final class BooleanValue extends CborValue {
    public final boolean value;

    public BooleanValue(boolean boolean1) {
        this.value = boolean1;
    }

    @Override // max.CborValue
    public final int compareTo(Object o) {
        CborValue cborValue = (CborValue) o;
        int otherMajorType = cborValue.getMajorType();
        int majorType = CborValue.majorTypeOf((byte) -32);
        if (majorType != otherMajorType) {
            return majorType - cborValue.getMajorType();
        }
        BooleanValue booleanValue = (BooleanValue) cborValue;
        // false counts as 20 and true as 21, so false compared with true gives -1, the reverse
        // gives 1, and equal flags give 0.
        return (true != this.value ? 20 : 21) - (true != booleanValue.value ? 20 : 21);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BooleanValue that = (BooleanValue) o;
        return this.value == that.value;
    }

    @Override // max.CborValue
    public final int getMajorType() {
        return CborValue.majorTypeOf((byte) -32);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Integer.valueOf(CborValue.majorTypeOf((byte) -32)), Boolean.valueOf(this.value)});
    }

    @Override
    public final String toString() {
        return Boolean.toString(this.value);
    }
}
