/*
 * Lists the ways an account action can fail; each constant holds a fixed readable message that
 * getValue returns as its FailureReason value.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

public enum AccountFailureReason implements FailureReason {
    INVALID_EMAIL_ADDRESS("Invalid email address"),
    LINKED_WITH_ANOTHER_ACCOUNT("Linked with another account");

    public final String message;

    AccountFailureReason(String message) {
        this.message = message;
    }

    @Override
    public String getValue() {
        return message;
    }
}
