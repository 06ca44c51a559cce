/*
 * IllegalStateException subtype carrying a message and a cause; INITIAL_STATE is the constant 0.
 */
package max;

public final class ConcurrentStateException extends IllegalStateException {
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    public ConcurrentStateException(String message, Throwable cause) {
        super(message, cause);
    }
}
