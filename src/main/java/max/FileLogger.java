package max;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Moves the in-memory log ring (LogBuffer) into the log file through CrashReporter.commitLogs,
 * holding the file lock it shares with CrashReporter. A forced or high-priority request writes at
 * once on the caller's thread; a low-priority one is queued to one background thread, and
 * requests made while one is queued join it.
 */
public final class FileLogger {
    public enum Priority {
        LOW_PRIORITY,
        HIGH_PRIORITY
    }

    private static final AtomicBoolean queued = new AtomicBoolean();
    private static final ExecutorService flusher = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "FileLogger");
        thread.setDaemon(true);
        return thread;
    });

    private final Object lock;

    public FileLogger(Object lock) {
        this.lock = lock;
    }

    public void log(Priority priority, boolean forceFlush) {
        if (forceFlush || priority == Priority.HIGH_PRIORITY) {
            synchronized (lock) {
                CrashReporter.companion.getInstance().commitLogs();
            }
        } else {
            requestFlush(priority, false);
        }
    }

    /** Queues a write; callers may hold the LogBuffer's monitor, so the file lock is taken later. */
    public static void requestFlush(Priority priority, boolean forceFlush) {
        if (!queued.compareAndSet(false, true)) {
            return;
        }
        flusher.execute(() -> {
            queued.set(false);
            synchronized (CrashReporter.fileLock) {
                CrashReporter.companion.getInstance().commitLogs();
            }
        });
    }
}
