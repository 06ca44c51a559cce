/*
 * Wraps a CharSequence in CharSequenceBase; NONE is simply the constant 0.
 */
package max;

public class TextSegment extends CharSequenceBase {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public TextSegment(CharSequence text) {
        super(text);
    }
}
