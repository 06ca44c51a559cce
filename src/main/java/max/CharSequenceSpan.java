/*
 * TextException subtype built directly from a CharSequence.
 */
package max;

public final class CharSequenceSpan extends TextException {
    public CharSequenceSpan(CharSequence text) {
        super(text);
    }
}
