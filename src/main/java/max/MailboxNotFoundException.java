package max;

/**
 * There is no logged-in mailbox to carry out the requested work.
 */
public final class MailboxNotFoundException extends VVMException {
    public MailboxNotFoundException() {
        super("Mailbox not found");
    }
}
