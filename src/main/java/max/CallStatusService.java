package max;

import com.cysadex.engine.CallStateManager;
import com.cysadex.engine.Mailbox;
import com.cysadex.engine.MailboxManager;

/**
 * Where CallStatusMonitor registers for the account's current calls. Registering hands back the
 * calls the mailbox last reported; later changes arrive as CALL_STATUS broadcasts while at least
 * one monitor is registered.
 */
public final class CallStatusService {
    public static final Logger3 LOG = new Logger3(CallStatusService.class);
    public final MailboxManager mailboxManager;
    public int registrations;

    public CallStatusService(MailboxManager mailboxManager) {
        this.mailboxManager = mailboxManager;
    }

    /** Null while there is no mailbox or it has no work request manager yet. */
    public final synchronized CallStatus[] registerForStatus() throws ActivityBoundException {
        registrations++;
        Mailbox mailbox = mailboxManager.mailbox;
        CallStateManager manager = mailbox != null ? mailbox.workRequestManager : null;
        if (manager == null) {
            LOG.log(5, "No mailbox to report current calls");
            return null;
        }
        return manager.calls;
    }

    public final synchronized void unregisterForStatus() {
        if (registrations > 0) {
            registrations--;
        }
    }
}
