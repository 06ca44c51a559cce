package com.cysadex.engine;

/**
 * The engine's COMET long-poll as the IM side asks about it: CometPollSubscription runs on the
 * account's "Comet" MailboxSyncThread (CallStateManager.sessionWorker) as work bit 512, and the
 * session check is work bit 8388608.
 */
public final class CometEngine {
    public static final long COMET_POLL = 512L;
    public static final long CHECK_SESSION = 8388608L;

    private final MailboxManager mailboxManager;

    public CometEngine(MailboxManager mailboxManager) {
        this.mailboxManager = mailboxManager;
    }

    /** True while the comet worker has its poll queued (guess: the poll re-queues itself while enabled). */
    public boolean isPollingEnabled() {
        CallStateManager workers = mailboxManager.getWorkRequestManager();
        return workers != null && (workers.sessionWorker.pendingWorkFlags & COMET_POLL) != 0;
    }

    /** Asks the engine to check that the server session is still valid. */
    public void checkSession() {
        MailboxManager.sendWorkRequest(mailboxManager, CHECK_SESSION);
    }
}
