/*
 * A Runnable that makes one deferred call chosen by d, casting e, k and n to that call's parameter
 * types. Mode 0 sends two spans to ActivityLifecycleIntegration.p. Mode 1 sends an IOException and
 * an address to ConnectionAttemptState.c. Any other value sends two char arrays to
 * EqualsUtil.Builder.f.
 */
package io.sentry.android.core;

import java.io.IOException;

import max.TracingSpan;

import org.jivesoftware.smack.tcp.ConnectionAttemptState;
import org.jivesoftware.smack.util.EqualsUtil;
import org.jivesoftware.smack.util.rce.RemoteConnectionEndpoint;

public final class l implements Runnable {
    public final int d;
    public final Object e;
    public final Object k;
    public final Object n;

    @Override
    public final void run() {
        switch (this.d) {
            case 0:
                ((ActivityLifecycleIntegration) this.e).p((TracingSpan) this.k, (TracingSpan) this.n);
                return;
            case 1:
                ConnectionAttemptState.c((ConnectionAttemptState) this.e,
                    (IOException) this.k, (RemoteConnectionEndpoint.InetSocketAddressCoupling) this.n);
                return;
            default:
                EqualsUtil.Builder.f((EqualsUtil.Builder) this.e, (char[]) this.k, (char[]) this.n);
                return;
        }
    }

    /**
     * Payloads must match the casts of the chosen mode; a mismatch throws ClassCastException only
     * when run executes.
     */
    public l(Object obj, Object obj2, Object obj3, int mode) {
        this.d = mode;
        this.e = obj;
        this.k = obj2;
        this.n = obj3;
    }
}
