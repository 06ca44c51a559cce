package max;

/**
 * The mailbox's account exists but cannot be used until the user gives a password again; reason
 * is the password-expiry reason the notification carries.
 */
public final class PasswordNeededException extends VVMException {
    public final int reason;

    public PasswordNeededException(int reason) {
        super("Password needed, reason " + reason);
        this.reason = reason;
    }
}
