package max;

/** The new password is longer than the account allows; the message is a plural of maxLength. */
public final class MaxLengthException extends PasswordRuleException {
    public final int maxLength;

    public MaxLengthException(int maxLength) {
        this.maxLength = maxLength;
    }
}
