/*
 * Starts the SDK and trims duplicate integrations. b takes a token from the shared b field and
 * runs SdkBootstrap.init with a u1 configurator. When x0.b.a() is true it then handles auto
 * session tracking and starts the replay controller. The token is closed on both success and
 * failure. a separately prunes repeated fragment and timber integrations from an options object.
 * Field a records the uptime once, when the class is initialized.
 */
package io.sentry.android.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;

import io.sentry.android.fragment.FragmentLifecycleIntegration;
import io.sentry.android.timber.SentryTimberIntegration;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import max.ConsoleLogger;
import max.SdkBootstrap;
import max.SdkIntegration;
import max.SentryHub;

public final class v1 {
    /**
     * Taken a single time during class initialization: milliseconds since boot, not counting deep
     * sleep.
     */
    public static final long a = SystemClock.uptimeMillis();
    public static final io.sentry.util.a b = new io.sentry.util.a();

    // Keeps only the last fragment and timber integration when several are registered.
    public static void a(io.sentry.v options, boolean fragmentAvailable, boolean timberAvailable) {
        // Matches are gathered into separate lists first, so removals never change the integration
        // list while it is being iterated.
        ArrayList timberIntegrations = new ArrayList<>();
        ArrayList fragmentIntegrations = new ArrayList<>();
        for (SdkIntegration integration : options.getIntegrations()) {
            if (fragmentAvailable && integration instanceof FragmentLifecycleIntegration) {
                fragmentIntegrations.add(integration);
            }
            if (timberAvailable && integration instanceof SentryTimberIntegration) {
                timberIntegrations.add(integration);
            }
        }
        int size = fragmentIntegrations.size();
        int i = 0;
        // Keeps the last registered match. With F1, F2, F3 the loop removes F1 and F2 and leaves
        // F3. A single match, or none, is left as it is.
        if (size > 1) {
            for (int j = 0; j < fragmentIntegrations.size() - 1; j++) {
                SdkIntegration integration = (SdkIntegration) fragmentIntegrations.get(j);
                options.getIntegrations().remove(integration);
            }
        }
        // Timber matches are pruned the same way, reusing counter i, which is still 0 because the
        // fragment loop has its own index.
        if (timberIntegrations.size() > 1) {
            for (; i < timberIntegrations.size() - 1; i++) {
                SdkIntegration integration = (SdkIntegration) timberIntegrations.get(i);
                options.getIntegrations().remove(integration);
            }
        }
    }

    @SuppressLint({"NewApi"})
    public static void b(Context context, u logger, SdkBootstrap.OptionsCallback configuration) {
        try {
            // The token must be closed on every path. The inner catch closes it and then rethrows
            // the original error.
            io.sentry.util.a.a_2 token = b.a();
            try {
                // The u1 callback gets the context, logger and user configuration so it can fill
                // in options during init.
                SdkBootstrap.init(new ConsoleLogger(), new u1(context, logger, configuration));
                SentryHub hub = SdkBootstrap.getHub();
                if (x0.b.a().booleanValue()) {
                    if (hub.getOptions().isEnableAutoSessionTracking()) {
                        AtomicBoolean sessionActive = new AtomicBoolean(false);
                        // h1 receives the flag. If the flag is still false after captureFeedback
                        // returns, the breadcrumbs are cleared.
                        hub.captureFeedback(new h1(sessionActive, 1));
                        if (!sessionActive.get()) {
                            hub.clearBreadcrumbs();
                        }
                    }
                    // Starts whenever the outer check passes, whether or not session tracking is
                    // enabled.
                    hub.getOptions().getReplayController().start();
                }
            } catch (Throwable th) {
                try {
                    token.close();
                } catch (Throwable closeError) {
                    // A failure while closing is attached to the original error, so the first
                    // cause is the one that propagates.
                    th.addSuppressed(closeError);
                }
                throw th;
            }
            token.close();
            return;
        } catch (IllegalAccessException e) {
            logger.c(io.sentry.t.FATAL, "Fatal error during SentryAndroid.init(...)", e);
            throw new RuntimeException("Failed to initialize Sentry's SDK", e);
        } catch (InstantiationException e) {
            logger.c(io.sentry.t.FATAL, "Fatal error during SentryAndroid.init(...)", e);
            throw new RuntimeException("Failed to initialize Sentry's SDK", e);
        } catch (NoSuchMethodException e) {
            logger.c(io.sentry.t.FATAL, "Fatal error during SentryAndroid.init(...)", e);
            throw new RuntimeException("Failed to initialize Sentry's SDK", e);
        } catch (InvocationTargetException e) {
            logger.c(io.sentry.t.FATAL, "Fatal error during SentryAndroid.init(...)", e);
            throw new RuntimeException("Failed to initialize Sentry's SDK", e);
        }
    }
}
