/*
 * Abstract VVMException subtype that keeps its message in its own field.
 */
package max;

public abstract class MessageException extends VVMException {
    public final String message;

    public MessageException(String message) {
        this.message = message;
    }
}
