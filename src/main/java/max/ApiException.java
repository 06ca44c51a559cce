/*
 * Checked exception that carries a message and can optionally chain the underlying cause.
 */
package max;

/**
 * 受检异常。
 */
public final class ApiException
    extends Exception {
    
    public ApiException(String message) {
        super(message);
    }
    
    
    public ApiException(String message, Throwable cause) {
        super(
            message,
            cause
        );
    }
    
}
