package io.sentry.android.core;

import max.SentryInitializer;

public final class SentryOptionsCallback implements SentryInitializer.OptionsConfiguration {

    @Override
    public final void configure(io.sentry.v sentryOptions) {
        // Precondition: the options passed in must be SentryAndroidOptions, otherwise the cast
        // throws.
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) sentryOptions;
        io.sentry.util.a lock = v1.b;
    }
}
