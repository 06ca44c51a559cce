/*
 * Sentry event processor that reads the java.version and java.vendor system properties once, in
 * the constructor. It writes them into each event and transaction it is given, then returns that
 * same object.
 */
package max;

import io.sentry.protocol.c;
import io.sentry.protocol.s;

public final class SentryEnvironmentEnricher implements SentryEventProcessor
{
    public final String javaVendor;
    public final String javaVersion;

    public SentryEnvironmentEnricher()
    {
        String property = System.getProperty("java.version");
        String property1 = System.getProperty("java.vendor");
        this.javaVersion = property;
        this.javaVendor = property1;
    }

    public final void populateSystemInfo(io.sentry.n event) {
        c contexts = event.e_3;
        // When the contexts hold no s object yet, an empty one is stored first.
        if (contexts.f() == null) {
            contexts.p(new s());
        }

        s operatingSystem = contexts.f();
        // Values already present are kept: vendor and version go into d and e only when both are
        // null.
        if (operatingSystem != null && operatingSystem.d == null && operatingSystem.e == null) {

            operatingSystem.d = javaVendor;
            operatingSystem.e = javaVersion;
        }
    }

    @Override
    public final io.sentry.protocol.x processTransaction(io.sentry.protocol.x transaction, ScopeDataStore scopeData) {
        populateSystemInfo(transaction);
        return transaction;
    }

    @Override
    public final io.sentry.r processEvent(io.sentry.r event, ScopeDataStore scopeData) {
        populateSystemInfo(event);
        return event;
    }
}
