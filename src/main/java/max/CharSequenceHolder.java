/*
 * A TextException subtype built from a char sequence, which is passed unchanged to the superclass
 * constructor.
 */
package max;

public final class CharSequenceHolder extends TextException {
    public CharSequenceHolder(CharSequence value) {
        super(value);
    }
}
