/*
 * Chat-room failure reasons; each one reports its human-readable message as its FailureReason
 * value.
 */
package max;

import com.cysadex.maxanalytics.event.FailureReason;

public enum ChatRoomFailure implements FailureReason {
    ROOM_JID_NOT_VALID("Invalid room Jid"),
    PARTICIPANT_JID_NOT_VALID("Invalid participant Jid"),
    NOT_IN_ROOM("Not in room");

    public final String message;

    ChatRoomFailure(String str) {
        this.message = str;
    }

    @Override
    public final String getValue() {
        return this.message;
    }
}
