/*
 * Lists four reasons validation can fail, each giving its fixed label.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

public enum ValidationFailureReason implements FailureReason {
    REJECTED("Rejected"),
    CANCELLED("Canceled"),
    TOO_LARGE("Too large"),
    INVALID("Invalid");

    ValidationFailureReason(String label) {
        this.label = label;
    }

    public final String label;

    @Override
    public final String getValue() {
        return this.label;
    }
}
