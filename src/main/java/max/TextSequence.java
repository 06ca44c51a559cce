/*
 * A thin subclass that passes its text straight to SharedUtilsBase and adds nothing.
 */
package max;

public final class TextSequence extends SharedUtilsBase {
    public TextSequence(CharSequence text) {
        super(text);
    }
}
