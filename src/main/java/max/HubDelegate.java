/*
 * Implements SentryHub by forwarding to SentryFacade, mostly through getCurrentHub(), which is
 * looked up again on every call. Each call therefore acts on whichever hub is current at that
 * moment. setEnabled, setUser and isEnabled go to facade statics instead.
 */
package max;

public final class HubDelegate implements SentryHub {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final HubDelegate INSTANCE = new HubDelegate();

    /**
     * Returns a clone of the current hub, not of this delegate.
     */
    @Override
    @Deprecated
    public final LegacyHub clone() {
        return SentryFacade.getCurrentHub().clone();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // The flag is not read; every call closes the facade, whatever value is passed.
        SentryFacade.close();
    }

    @Override
    public final io.sentry.transport.m getTransport() {
        return SentryFacade.getCurrentHub().getTransport();
    }

    @Override
    public final boolean isHealthy() {
        return SentryFacade.getCurrentHub().isHealthy();
    }

    @Override
    public final void setUser(io.sentry.protocol.b0 user) {
        SentryFacade.setUser(user);
    }

    /**
     * Creates a new SentryHint and forwards through addBreadcrumb below, so the breadcrumb still
     * reaches the current hub.
     */
    public final void addBreadcrumbWithDefaults(io.sentry.a breadcrumb) {
        addBreadcrumb(breadcrumb, new SentryHint());
    }

    @Override
    public final void flush(long timeoutMillis) {
        SentryFacade.getCurrentHub().flush(timeoutMillis);
    }

    @Override
    public final void addBreadcrumb(io.sentry.a breadcrumb, SentryHint hint) {
        SentryFacade.getCurrentHub().addBreadcrumb(breadcrumb, hint);
    }

    @Override
    public final io.sentry.protocol.q captureRecord(CapturePayload payload, SentryHint hint) {
        return SentryFacade.getCurrentHub().captureRecord(payload, hint);
    }

    @Override
    public final io.sentry.v getOptions() {
        return SentryFacade.getCurrentHub().getOptions();
    }

    @Override
    public final SpanHandle getSpan() {
        return SentryFacade.getCurrentHub().getSpan();
    }

    /**
     * Closes only the current hub, whereas setEnabled closes through the facade.
     */
    @Override
    public final void close() {
        SentryFacade.getCurrentHub().close();
    }

    @Override
    public final boolean isEnabled() {
        // Asks the facade itself, not the current hub.
        return SentryFacade.isEnabled();
    }

    @Override
    public final void clearBreadcrumbs() {
        SentryFacade.getCurrentHub().clearBreadcrumbs();
    }

    @Override
    public final io.sentry.protocol.q captureCheckIn(io.sentry.w checkIn, SentryHint hint) {
        return SentryFacade.getCurrentHub().captureCheckIn(checkIn, hint);
    }

    @Override
    public final void sendFeedback(FeedbackData feedback) {
        SentryFacade.getCurrentHub().sendFeedback(feedback);
    }

    @Override
    public final io.sentry.protocol.q captureEvent(io.sentry.r event, SentryHint hint) {
        return SentryFacade.getCurrentHub().captureEvent(event, hint);
    }

    @Override
    public final io.sentry.protocol.q captureTransaction(io.sentry.protocol.x transaction, io.sentry.c0 traceContext, SentryHint hint, io.sentry.h profilingData) {
        return SentryFacade.getCurrentHub().captureTransaction(transaction, traceContext, hint, profilingData);
    }

    @Override
    public final SpanHandle startTransaction(TransactionSpec spec, TransactionSettings settings) {
        return SentryFacade.getCurrentHub().startTransaction(spec, settings);
    }

    @Override
    public final SentryHub fork(String creator) {
        // The returned hub is whatever the current hub produces, not a HubDelegate.
        return SentryFacade.getCurrentHub().fork(creator);
    }
}
