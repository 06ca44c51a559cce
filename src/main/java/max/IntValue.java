/*
 * Boxes a single int whose text form is just its decimal digits.
 */
package max;

public final class IntValue {
    public final int value;

    public IntValue(int value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
