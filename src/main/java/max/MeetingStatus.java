/*
 * Meeting connection states, each marked with whether the call counts as in progress. Only the two
 * setup states, starting and connecting audio, set inCall.
 */
package max;

public enum MeetingStatus {

    STARTING_MEETING(true),

    CONNECTING_AUDIO(true),

    SUCCESS(false),

    FAILED(false),

    FAILED_DEVICE_LOCKED(false),

    ENDED(false),
    ;

    public final boolean inCall;

    MeetingStatus(boolean inCall) {
        this.inCall = inCall;
    }

}
