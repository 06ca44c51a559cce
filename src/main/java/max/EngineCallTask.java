package max;

import com.cysadex.engine.MailboxSyncThread;

public final class EngineCallTask extends BackgroundWork {

    @Override
    public final long execute() {
        // Requests the trash indications, then notifies with 2. Always
        // reports 0.
        MailboxSyncThread mailboxSyncThread = this.syncThread;
        Logger3 logger = this.log;
        // This throws if log3 is null, before anything is requested.
        logger.getClass();
        mailboxSyncThread.session.requestServiceIndications(mailboxSyncThread.attachmentObservers);
        mailboxSyncThread.onSyncComplete(2);
        return 0L;
    }

    public EngineCallTask(MailboxSyncThread mailboxSyncThread, String name, long delay, long period) {
        super(mailboxSyncThread, name, delay, period);
    }
}
