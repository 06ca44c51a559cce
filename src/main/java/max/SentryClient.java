/*
 * Contract for a client that sends captured events, transactions, profiles, replays and client
 * reports with a CaptureScope, exposes its transport and an enabled switch, and flushes pending
 * sends within a timeout.
 */
package max;

public interface SentryClient {
    void flush(long timeoutMillis);

    io.sentry.protocol.q sendEvent(io.sentry.w event, io.sentry.e hint, CaptureScope scope);

    void sendClientReport(io.sentry.y clientReport, CaptureScope scope);

    io.sentry.protocol.q sendProfile(ZipCryptoCipher profile, CaptureScope scope);

    io.sentry.protocol.q sendReplay(io.sentry.protocol.x replay, io.sentry.c0 replayRecording, io.sentry.e hint, CaptureScope scope, io.sentry.h options);

    io.sentry.protocol.q sendTransaction(io.sentry.r transaction, io.sentry.e hint, CaptureScope scope);

    io.sentry.transport.m getTransport();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    /**
     * Implementations that do not override this report healthy.
     */
    default boolean isHealthy() {
        return true;
    }
}
