package max;

import com.cysadex.engine.MailboxSyncThread;

import java.util.List;

/**
 * Work that requests the service indications of one of the sync thread's task lists when its
 * flag (flagMask) is set. Subclasses may clear the flag in withoutFlags to skip the request.
 */
public abstract class EngineRequest extends BackgroundWork {
    public final long flagMask;

    public EngineRequest(MailboxSyncThread thread, String name, long flags, List<? extends SyncTask> tasks) {
        super(thread, name, flags, tasks);
        this.flagMask = flags;
    }

    /** Logs what is about to be requested. */
    public void refreshBcmData() {
        super.logDetails();
    }

    @Override
    public void logDetails() {
        refreshBcmData();
    }
}
