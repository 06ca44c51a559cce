package max;

import android.os.SystemClock;

/**
 * Backoff of a mailbox sync thread after failed work: each failure doubles the wait before the
 * next attempt, up to MAX_WAIT_MS; a success clears it. Soft backoffs (retry-now errors) are
 * counted by the callers in softBackoffCount and only every fifth one records a failure.
 */
public final class BackoffState {
    public static final Logger LOG = new Logger(BackoffState.class);
    public static final long BASE_WAIT_MS = 5000L;
    public static final long MAX_WAIT_MS = 15L * 60L * 1000L;
    /** Failures in a row after which the last error is shown to the user. */
    public static final int REPORT_AFTER_FAILURES = 3;

    public int softBackoffCount;
    private int failureCount;
    private long waitMs = BASE_WAIT_MS;
    private long nextAttemptAtMs;
    private String lastError;
    private boolean errorReported;

    public synchronized void recordFailure(String reason) {
        failureCount++;
        lastError = reason;
        errorReported = false;
        nextAttemptAtMs = SystemClock.elapsedRealtime() + waitMs;
        LOG.log(5, "Backing off for " + waitMs + " ms after failure " + failureCount + ": " + reason);
        waitMs = Math.min(waitMs * 2, MAX_WAIT_MS);
    }

    public synchronized void recordSuccess() {
        failureCount = 0;
        softBackoffCount = 0;
        waitMs = BASE_WAIT_MS;
        nextAttemptAtMs = 0L;
        lastError = null;
        errorReported = false;
    }

    /** Back to the shortest wait, counted from now. */
    public synchronized void resetWaitTime() {
        waitMs = BASE_WAIT_MS;
        nextAttemptAtMs = SystemClock.elapsedRealtime() + waitMs;
    }

    /** 0 when work may be attempted now. */
    public synchronized long getTimeUntilNextAttemptMs() {
        return Math.max(0L, nextAttemptAtMs - SystemClock.elapsedRealtime());
    }

    /** Called after every wait of the sync loop: a wait that has run out ends the backoff. */
    public synchronized void onWaitComplete() {
        if (nextAttemptAtMs != 0L && SystemClock.elapsedRealtime() >= nextAttemptAtMs) {
            nextAttemptAtMs = 0L;
        }
    }

    /** True once per failure, after REPORT_AFTER_FAILURES failures in a row. */
    public synchronized boolean shouldReportError() {
        if (errorReported || lastError == null || failureCount < REPORT_AFTER_FAILURES) {
            return false;
        }
        errorReported = true;
        return true;
    }

    public synchronized String getLastError() {
        return lastError;
    }
}
