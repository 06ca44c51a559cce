/*
 * A fixed set of call failure reasons, each paired with a readable description that getValue
 * returns to meet the FailureReason contract.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

public enum CallFailureReason implements FailureReason {
    SOURCE_NO_ANSWER("Source hasn't answered"),
    SOURCE_PHONE_BUSY("Source phone is busy"),
    TARGET_NO_ANSWER("Target hasn't answered"),
    TARGET_PHONE_BUSY("Target phone is busy"),
    SOURCE_CALL_INVALID("Invalid source call"),
    TARGET_CALL_INVALID("Invalid target call"),
    SERVICE_UNAVAILABLE("Service is unavailable"),
    CALL_TERMINATED("Call terminated by user"),
    FAILED("Call failed"),
    LOGIC_ERROR("Logic error"),
    UNKNOWN("Unknown");

    /**
     * Set once per constant and returned unchanged by getValue, so UNKNOWN yields "Unknown".
     */
    public final String value;

    CallFailureReason(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
