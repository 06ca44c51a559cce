/*
 * Work item that fires the session state listener parked in the call state's sessionCheckItem,
 * then empties that slot so each stored listener fires at most once; it always returns 0.
 */
package com.cysadex.engine;

import max.BackgroundWork;
import kotlin.Unit;

public final class GetSessionWorkItem extends BackgroundWork {
    /**
     * The call state's session check, whose listener the session request (request bit 0x800000)
     * left there.
     */
    public final KickCallbacksHolder sessionLock = this.callStateManager.sessionCheckItem;

    /**
     * The sessionLock initializer runs after this super call returns, so callStateManager must
     * already be set by then.
     */
    public GetSessionWorkItem(MailboxSyncThread mailboxSyncThread) {
        super(mailboxSyncThread, "GetSessionWorkItem", 32L, mailboxSyncThread.mailboxObservers);
    }

    @Override // max.WorkItem
    public final long execute() throws Exception {
        super.execute();
        synchronized (this.sessionLock) {
            SessionCallbacks.StateListener stateListener = this.sessionLock.getStateListener();
            if (stateListener != null) {
                stateListener.onStart();
            }
            // Cleared under the same monitor that applyState uses to store the listener, so a
            // listener stored afterwards waits for the next run.
            this.sessionLock.setKickCallback(null);
            Unit unit = Unit.INSTANCE;
        }
        return 0L;
    }

    @Override // max.WorkItem
    public final void logDetails() {
        log.log(4, "Check Session");
    }
}
