package max;

/**
 * The mailbox's account is gone: there is no auth token for it and no password is awaited.
 */
public final class AccountNotFoundException extends VVMException {
    public AccountNotFoundException() {
        super("Account no longer exists");
    }
}
