/*
 * Sets the Sentry Android options when the SDK starts. It sets the DSN, turns off screenshots,
 * view hierarchy capture and default PII, and turns on user-interaction breadcrumbs and ANR
 * reporting. Each event then passes through a BeforeSendFilter built with the debug flag before it
 * is sent.
 */
package max;

import com.cysadex.global.App;

import io.sentry.Sentry;
import io.sentry.android.core.SentryAndroidOptions;

public final class SentryConfigurer implements Sentry.OptionsConfiguration<SentryAndroidOptions> {
    public final boolean debug;

    public SentryConfigurer(boolean z) {
        this.debug = z;
    }

    @Override // max.SentrySetup.OptionsCallback
    public final void configure(SentryAndroidOptions vVar) {
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) vVar;
        Logger3 logger3 = App.logger;
        sentryAndroidOptions.setDsn("https://examplePublicKey@o0.ingest.sentry.io/0");
        sentryAndroidOptions.setAttachScreenshot(false);
        sentryAndroidOptions.setSendDefaultPii(false);
        sentryAndroidOptions.setEnableUserInteractionBreadcrumbs(true);
        sentryAndroidOptions.setAnrEnabled(true);
        sentryAndroidOptions.setAttachViewHierarchy(false);
        sentryAndroidOptions.setBeforeSend(new BeforeSendFilter(this.debug));
    }
}
