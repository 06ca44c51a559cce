package max;

/**
 * A new password the server or the client refused, with the text to show and the reason that
 * analytics report for it.
 */
public final class PasswordValidationException extends PasswordRuleException {
    public final String message;
    public final ConnectionFailureReason failureReason;

    public PasswordValidationException(String message, ConnectionFailureReason failureReason) {
        this.message = message;
        this.failureReason = failureReason;
    }

    @Override
    public final String getMessage() {
        return message;
    }
}
