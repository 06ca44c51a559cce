/*
 * A mutable holder for a timeout in milliseconds that starts at 1000.
 */
package max;

public final class TimeoutSettings {
    public int timeoutMillis;

    public TimeoutSettings() {
        this.timeoutMillis = 1000;
    }
}
