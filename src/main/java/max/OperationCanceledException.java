/*
 * Unchecked exception that always carries the same fixed message about a canceled operation.
 */
package max;

public final class OperationCanceledException extends RuntimeException {
    public OperationCanceledException() {
        super("The operation has been canceled.");
    }
}
