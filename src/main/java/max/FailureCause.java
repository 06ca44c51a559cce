/*
 * Fixed set of failure causes, each with a readable label that getValue returns for FailureReason.
 * For example, BAD_DN gives "Bad DN".
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

public enum FailureCause implements FailureReason {
    BAD_CONFIG("Bad config"),
    BAD_DN("Bad DN"),
    CELL_CALL_ACTIVE("Active mobile call"),
    VOIP_CALL_ACTIVE("Active VoIP call"),
    MEETING_ACTIVE("Active meeting"),
    VALUE_UNKNOWN("Unknown"),
    VALUE_NO_NETWORK("No network");
    
    public final String message;

    private FailureCause(String str) {
        this.message = str;
    }

    public final String getValue() {
        return this.message;
    }
}
