/*
 * A reporting client that sends nothing. Every send method returns the same constant id or does
 * nothing, flush returns at once, and the client always reports itself disabled.
 */
package max;

public final class NoOpReportingClient implements ReportingClient {
    /**
     * Keeps no state, so one shared instance serves all callers.
     */
    public static final NoOpReportingClient INSTANCE = new NoOpReportingClient();

    @Override
    public io.sentry.protocol.q sendReplay(io.sentry.protocol.x item, io.sentry.c0 context, io.sentry.e scope, ScopeDataStore scopeDataStore, io.sentry.h details) {
        // The send methods all return this same constant, whatever they are given.
        return io.sentry.protocol.q.e;
    }

    @Override
    public io.sentry.protocol.q sendEvent(io.sentry.w event, io.sentry.e scope, ScopeDataStore scopeDataStore) {
        return io.sentry.protocol.q.e;
    }

    @Override
    public void flush(long timeoutMillis) {
    }

    @Override
    public io.sentry.transport.m getTransport() {
        // Callers must handle a null transport.
        return null;
    }

    @Override
    public boolean isEnabled() {
        // Stays false even after setEnabled(true), because setEnabled ignores its argument.
        return false;
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public io.sentry.protocol.q sendTransaction(io.sentry.r transaction, io.sentry.e scope, ScopeDataStore scopeDataStore) {
        return io.sentry.protocol.q.e;
    }

    @Override
    public io.sentry.protocol.q sendProfile(ZipCryptoCipher cipher, ScopeDataStore scopeDataStore) {
        return io.sentry.protocol.q.e;
    }

    @Override
    public void sendClientReport(io.sentry.y report, ScopeDataStore scopeDataStore) {
    }
}
