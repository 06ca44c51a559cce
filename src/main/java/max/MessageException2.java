/*
 * MessageException subclass that only passes its message to the parent.
 */
package max;

public final class MessageException2 extends MessageException {
    public MessageException2(String message) {
        super(message);
    }
}
