/*
 * A Callable that, when called, passes the owner's d_3 field and the stored Android options to
 * b1.c and returns whatever that gives.
 */
package io.sentry.android.core;

import java.util.concurrent.Callable;

public final class z0 implements Callable {
    public final a1 a;
    public final SentryAndroidOptions b;

    public z0(a1 owner, SentryAndroidOptions sentryAndroidOptions) {
        this.a = owner;
        this.b = sentryAndroidOptions;
    }

    @Override
    public final Object call() {
        return b1.c(this.a.d_3, this.b);
    }
}
