/*
 * Orders values by getMillis; minus gives the millisecond difference, and maxWith returns the
 * larger millis, or its own when other is null.
 */
package max;

public abstract class Timestamped implements Comparable<Timestamped> {
    public abstract long getMillis();

    @Override
    public int compareTo(Timestamped other) {
        Long left = getMillis();
        return left.compareTo(other.getMillis());
    }

    public long minus(Timestamped other) {
        return getMillis() - other.getMillis();
    }

    public long maxWith(Timestamped other) {
        return other != null && compareTo(other) < 0 ? other.getMillis() : getMillis();
    }
}
