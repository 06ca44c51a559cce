package max;

public interface SentryHub {
    void addBreadcrumb(io.sentry.a breadcrumb, jg1 hint);

    /**
     * Same as captureTransactionWithHint with no extra argument.
     */
    default void captureTransactionWithScope(io.sentry.protocol.x transaction, io.sentry.c0 context, jg1 hint) {
        captureTransactionWithHint(transaction, context, hint, null);
    }

    void clearBreadcrumbs();

    @Deprecated
    gi1 clone();

    /**
     * Delegates to sendFeedback.
     */
    default void captureFeedback(wv3 feedback) {
        sendFeedback(feedback);
    }

    io.sentry.protocol.q captureCheckIn(io.sentry.w checkIn, jg1 hint);

    io.sentry.protocol.q captureEvent(io.sentry.r event, jg1 hint);

    io.sentry.protocol.q captureTransaction(qx3 envelope, jg1 hint);

    io.sentry.protocol.q captureTransactionWithHint(io.sentry.protocol.x transaction, io.sentry.c0 context, jg1 hint, io.sentry.h extra);

    void close();

    /**
     * Returns a separate SentryHub built from this one under the given name.
     */
    SentryHub fork(String name);

    void flush(long timeoutMillis);

    io.sentry.v getOptions();

    io.sentry.transport.m getTransport();

    /**
     * Returns false unless an implementation overrides it.
     */
    default boolean isCrashedLastRun() {
        return false;
    }

    boolean isEnabled();

    boolean isHealthy();

    void sendFeedback(wv3 feedback);

    void setEnabled(boolean enabled);

    void setUser(io.sentry.protocol.b0 user);

    eo1 startTransaction(fh4 context, ih4 options);

    eo1 getSpan();
}
