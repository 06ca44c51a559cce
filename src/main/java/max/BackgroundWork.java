package max;

import android.content.Context;

import com.cysadex.engine.CallStateManager;
import com.cysadex.engine.MailboxSyncThread;

import java.util.List;

import org.koin.mp.KoinPlatformTools;

/**
 * A piece of work that the mailbox sync thread runs. type is this work's bit among the sync
 * thread's work types; running it returns the bits of the work to queue next (0 for none). A
 * subclass does its work in execute, doWork or run.
 */
public abstract class BackgroundWork {
    public final MailboxSyncThread thread;
    /** The same thread, under the name some subclasses use. */
    public final MailboxSyncThread syncThread;
    /** The thread's call state: the shared request data that the callers' work requests set. */
    public final CallStateManager callStateManager;
    public final String name;
    public final long type;
    /** Bits of the work queued after this work has run. */
    public final long dependencies;
    /** The subclass's logger, under the names subclasses use. */
    public final Logger log;
    public final Logger logger;
    public final Logger LOGGER;
    public final Logger LOG;
    /** The sync tasks whose service indications this work requests; null for none. */
    public final List<? extends SyncTask> tasks;
    /** The application context, as Koin provides it. */
    public final Context context;

    public BackgroundWork(MailboxSyncThread thread, String name, long type, long dependencies) {
        this(thread, name, type, dependencies, null);
    }

    /** Work that requests the service indications of tasks (one of the sync thread's task lists). */
    public BackgroundWork(MailboxSyncThread thread, String name, long type, List<? extends SyncTask> tasks) {
        this(thread, name, type, 0L, tasks);
    }

    private BackgroundWork(MailboxSyncThread thread, String name, long type, long dependencies, List<? extends SyncTask> tasks) {
        this.tasks = tasks;
        this.thread = thread;
        this.syncThread = thread;
        this.callStateManager = thread.callStateManager;
        this.name = name;
        this.type = type;
        this.dependencies = dependencies;
        this.log = new Logger(getClass());
        this.logger = log;
        this.LOGGER = log;
        this.LOG = log;
        this.context = KoinPlatformTools.INSTANCE.defaultContext().get().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }

    /**
     * Runs this work if its bit is set in flags: the bit is cleared, and the bits given at
     * construction plus those execute returns are added for the items after it. Other flags pass
     * through. Exceptions reach the sync loop, which keeps the flags it had for the next pass.
     */
    public final long process(long flags) throws Exception {
        flags = withoutFlags(flags);
        if ((flags & this.type) == 0L) {
            return flags;
        }
        logDetails();
        long next = execute();
        return (flags & ~this.type) | this.dependencies | next;
    }

    /** Filters the flags before this work looks at them; a subclass may clear bits it must not run. */
    public long withoutFlags(long flags) {
        return flags;
    }

    /** Logs what this work is about to do. */
    public void logDetails() {
        log.log(4, name);
    }

    public long execute() throws Exception {
        if (tasks != null) {
            thread.session.requestServiceIndications(tasks);
        }
        return doWork() | run();
    }

    public long doWork() throws Exception {
        return 0L;
    }

    public long run() throws Exception {
        return 0L;
    }

    /** Called when the work's request failed. */
    public void handleError(VVMException error) {
    }

    @Override
    public String toString() {
        return name;
    }
}
