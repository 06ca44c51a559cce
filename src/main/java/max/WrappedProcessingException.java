/*
 * Checked exception that passes a reason and a cause straight to Exception.
 */
package max;

public final class WrappedProcessingException extends Exception {
    public WrappedProcessingException(String reason, Throwable cause) {
        super(reason, cause);
    }
}
