/*
 * Supplies spans by returning a new InstantClock on each call, so no clock is shared.
 */
package max;

public final class SessionProviderFactory implements SpanSource {

    public SessionProviderFactory() {
        super();
    }

    @Override
    public final Timestamped getSpan() {
        return new InstantClock();
    }
}
