/*
 * Captures the instant at construction and reports it as epoch seconds times 1,000,000,000 plus
 * nanos, a nanosecond count that stays fixed for the object's life.
 */
package max;

import java.time.Instant;

public final class InstantClock extends Timestamped {
    public final Instant instant;

    public InstantClock() {
        Instant instantNow = Instant.now();
        this.instant = instantNow;
    }

    @Override
    public final long getMillis() {
        Instant instant = this.instant;
        return instant.getEpochSecond() * 1000000000L + instant.getNano();
    }
}
