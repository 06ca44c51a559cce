package max;

import io.sentry.Hint;
import io.sentry.SentryEvent;
import io.sentry.SentryOptions;

/**
 * Decides which Sentry events leave the device: none from a debuggable build, every event
 * otherwise.
 */
public final class BeforeSendFilter implements SentryOptions.BeforeSendCallback {
    public static final Logger3 LOG = new Logger3(BeforeSendFilter.class);
    public final boolean debug;

    public BeforeSendFilter(boolean debug) {
        this.debug = debug;
    }

    @Override
    public SentryEvent execute(SentryEvent event, Hint hint) {
        if (debug) {
            LOG.log(4, "Debug build: Sentry event " + event.getEventId() + " not sent");
            return null;
        }
        return event;
    }
}
