/*
 * Unchecked exception that only carries a message; it offers no constructor with a cause.
 */
package max;

public final class ValidationRuntimeException extends RuntimeException {
    public ValidationRuntimeException(String str) {
        super(str);
    }
}
