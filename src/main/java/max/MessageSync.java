package max;

import com.cysadex.engine.MailboxManager;

/**
 * Kicks the engine's message sync (SyncInboxWorkItem, work bit 2, on the account's primary
 * MailboxSyncThread) after a message was stored locally.
 */
public final class MessageSync {
    public static final long SYNC_INBOX = 2L;

    private final MailboxManager mailboxManager;

    public MessageSync(MailboxManager mailboxManager) {
        this.mailboxManager = mailboxManager;
    }

    // Guess: the stored file message reaches the server with the account's next message sync.
    public void sync() {
        MailboxManager.sendWorkRequest(mailboxManager, SYNC_INBOX);
    }
}
