package max;

import com.cysadex.engine.MailboxSyncThread;

import java.io.IOException;

/**
 * Work that polls the server each time its bit is run. poll returns the work bits to queue next:
 * the poller's own bit to poll again, 0 to stop.
 */
public abstract class AbstractPoller extends BackgroundWork {
    public final MailboxSyncThread mailboxThread;

    public AbstractPoller(MailboxSyncThread mailboxThread, String name, long type, long dependencies) {
        super(mailboxThread, name, type, dependencies);
        this.mailboxThread = mailboxThread;
    }

    public abstract long poll() throws IOException, VVMException;

    @Override
    public long execute() throws Exception {
        return poll();
    }
}
