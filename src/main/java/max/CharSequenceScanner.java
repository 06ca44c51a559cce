/*
 * Wraps a CharSequence and adds nothing to CharSequenceBase.
 */
package max;

public final class CharSequenceScanner extends CharSequenceBase {
    public CharSequenceScanner(CharSequence charSequence) {
        super(charSequence);
    }
}
