/*
 * Fixed failure reasons for sync, each reporting its human-readable message as its analytics
 * value.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

public enum SyncFailureReason implements FailureReason {
    UNKNOWN_HOST("Unknown host"),
    JSON_PROBLEM("Json problem"),
    DISK_WRITE_FAILED("Write to disk failed"),
    INVALID_SERVICE_PROVIDER_ID("Invalid service provider ID");

    public final String message;

    SyncFailureReason(String message) {
        this.message = message;
    }

    /**
     * Returns the message text rather than the constant name, for example "Unknown host".
     */
    @Override
    public final String getValue() {
        return this.message;
    }
}
