/*
 * Exception that keeps its original CharSequence message, with a null message staying null.
 */
package max;

public abstract class TextException extends java.lang.Exception {
    public final CharSequence message;
    
    public TextException(CharSequence message) {
        super(message == null ? null : message.toString());
        this.message = message;
    }
}
