/*
 * Wraps a CharSequence and adds nothing beyond what CharSequenceBase provides.
 */
package max;

public final class TextWrapper extends CharSequenceBase {
    
    public TextWrapper(CharSequence charSequence) {
        super(charSequence);
    }
}
