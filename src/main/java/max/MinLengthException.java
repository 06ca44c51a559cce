package max;

/** The new password is shorter than the account allows; the message is a plural of minLength. */
public final class MinLengthException extends PasswordRuleException {
    public final int minLength;

    public MinLengthException(int minLength) {
        this.minLength = minLength;
    }
}
