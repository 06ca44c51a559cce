package max;

/** Work that was waiting and is run at once (io.sentry.android.core.n1 case 9); no caller builds this kind. */
public interface PendingWork {
    void run();

    static void runNow(PendingWork work) {
        work.run();
    }
}
