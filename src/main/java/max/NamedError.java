/*
 * Error type that carries only a message, passed unchanged to BaseError.
 */
package max;

public final class NamedError extends BaseError {
    public NamedError(String str) {
        super(str);
    }
}
