/*
 * Lists the file operations whose failure can be reported as a FailureReason, each giving its
 * description string as the reported value.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

public enum FileOperationFailure implements FailureReason {
    CREATE_DIRECTORY("Create directory"),
    CREATE_FILE("Create file");

    public final String description;

    FileOperationFailure(String str) {
        this.description = str;
    }

    @Override // com.cysadex.maxanalytics.event.FailureReason
    public final String getValue() {
        return this.description;
    }
}
