package max;

/** Work handed to a Runnable to run later (io.sentry.android.core.z case 3); no caller builds this kind. */
public interface DeferredTask {
    void run();

    static void execute(DeferredTask task) {
        task.run();
    }
}
