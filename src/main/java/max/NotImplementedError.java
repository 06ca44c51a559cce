/*
 * Error carrying the given message, or a fixed default message when built without one.
 */
package max;

public final class NotImplementedError extends Error {
    public NotImplementedError(String str) {
        super(str);
    }

    public NotImplementedError() {
        super("An operation is not implemented.");
    }
}
