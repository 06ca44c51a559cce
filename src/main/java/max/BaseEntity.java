package max;

/**
 * A server error that has no more specific type; the message is the server's error name or the
 * HTTP status message.
 */
public class BaseEntity extends VVMException {
    public BaseEntity() {
    }

    public BaseEntity(String message) {
        super(message);
    }
}
