/*
 * Interface over Sentry hub operations: breadcrumbs, capture of events, check-ins and
 * transactions, feedback, forking, flushing and the enabled state. Three methods have defaults:
 * captureTransactionWithScope forwards to captureTransactionWithHint, captureFeedback forwards to
 * sendFeedback, and isCrashedLastRun reports false unless overridden.
 */
package max;

public interface SentryHub {
    void addBreadcrumb(io.sentry.Breadcrumb breadcrumb, io.sentry.Hint hint);

    default void captureTransactionWithScope(io.sentry.protocol.SentryTransaction transaction, io.sentry.TraceContext context, io.sentry.Hint hint) {
        // The fourth argument is left null, so no profiling trace data is passed.
        captureTransactionWithHint(transaction, context, hint, null);
    }

    void clearBreadcrumbs();

    @Deprecated
    io.sentry.IHub clone();

    default void captureFeedback(io.sentry.UserFeedback feedback) {
        sendFeedback(feedback);
    }

    io.sentry.protocol.SentryId captureCheckIn(io.sentry.CheckIn checkIn, io.sentry.Hint hint);

    io.sentry.protocol.SentryId captureEvent(io.sentry.SentryEvent event, io.sentry.Hint hint);

    io.sentry.protocol.SentryId captureTransaction(io.sentry.SentryEnvelope envelope, io.sentry.Hint hint);

    io.sentry.protocol.SentryId captureTransactionWithHint(io.sentry.protocol.SentryTransaction transaction, io.sentry.TraceContext context, io.sentry.Hint hint, io.sentry.ProfilingTraceData extra);

    void close();

    SentryHub fork(String name);

    void flush(long timeoutMillis);

    io.sentry.SentryOptions getOptions();

    io.sentry.transport.RateLimiter getTransport();

    default boolean isCrashedLastRun() {
        return false;
    }

    boolean isEnabled();

    boolean isHealthy();

    void sendFeedback(io.sentry.UserFeedback feedback);

    void setEnabled(boolean enabled);

    void setUser(io.sentry.protocol.User user);

    io.sentry.ITransaction startTransaction(io.sentry.TransactionContext context, io.sentry.TransactionOptions options);

    io.sentry.ISpan getSpan();
}
