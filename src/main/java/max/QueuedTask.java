package max;

/** Work taken off a queue and run (io.sentry.android.core.z case 7); no caller builds this kind. */
public interface QueuedTask {
    void run();

    static void execute(QueuedTask task) {
        task.run();
    }
}
