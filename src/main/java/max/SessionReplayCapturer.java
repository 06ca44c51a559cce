/*
 * Sentry session replay capture subclass that only passes 0 to its parent constructor.
 */
package max;

public final class SessionReplayCapturer extends io.sentry.android.replay.capture.t {
    public SessionReplayCapturer() {
        super(0);
    }
}
