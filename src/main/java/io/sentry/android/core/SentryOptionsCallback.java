/*
 * Receives the options during Sentry setup and casts them to the Android options type, without
 * setting anything on them.
 */
package io.sentry.android.core;

import io.sentry.Sentry;

public final class SentryOptionsCallback implements Sentry.OptionsConfiguration {

    @Override
    public final void configure(io.sentry.SentryOptions sentryOptions) {
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) sentryOptions;
    }
}
