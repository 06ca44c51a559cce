/*
 * Engine request that asks the mailbox sync thread for the call list and reports to either its
 * trash observers or its settings-only observers, as the caller chooses.
 */
package max;

import com.cysadex.engine.MailboxSyncThread;

public final class GetCallListWorkItem extends EngineRequest {
    public GetCallListWorkItem(MailboxSyncThread mailboxSyncThread, boolean useTrashObservers) {
        super(mailboxSyncThread, "GetCallListWorkItem", 8388608L, useTrashObservers ? mailboxSyncThread.trashObservers : mailboxSyncThread.settingsOnlyObservers);
    }

    @Override
    public final void logDetails() {
        LOG.log(4, "Get call list");
    }
}
