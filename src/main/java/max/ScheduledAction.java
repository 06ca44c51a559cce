package max;

/** An action a scheduled Runnable performs (io.sentry.android.core.z default case); no caller builds this kind. */
public interface ScheduledAction {
    void perform();
}
