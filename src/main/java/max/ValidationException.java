/*
 * A validation error whose message string is passed unchanged to BaseValidationException.
 */
package max;

public final class ValidationException extends BaseValidationException
{
    public ValidationException(String cause)
    {
        super(cause);
    }
}
