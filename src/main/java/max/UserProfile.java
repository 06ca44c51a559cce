/*
 * Immutable pair of a long timestamp and a double value.
 */
package max;

public final class UserProfile {
    public final long timestamp;
    public final double value;

    public UserProfile(long timestamp, double value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
