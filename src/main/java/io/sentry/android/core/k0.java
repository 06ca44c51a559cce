/*
 * A Runnable that passes its stored timestamp, with a null second argument, to the integration's d
 * method.
 */
package io.sentry.android.core;

public final class k0 implements Runnable {

    public final AppComponentsBreadcrumbsIntegration d;
    public final long e;

    public k0(
        final AppComponentsBreadcrumbsIntegration integration,
        final long timestampMillis
    ) {
        this.d = integration;
        this.e = timestampMillis;
    }

    @Override
    public final void run() {
        long timestampMillis = this.e;
        d.d(timestampMillis, null);
    }
}
