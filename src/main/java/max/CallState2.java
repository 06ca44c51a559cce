package max;

public enum CallState2 {

    STARTING_MEETING(true),

    CONNECTING_AUDIO(true),

    SUCCESS(false),

    FAILED(false),

    FAILED_DEVICE_LOCKED(false),

    ENDED(false),
    ;

    /**
     * True only for STARTING_MEETING and CONNECTING_AUDIO.
     */
    public final boolean inCall;

    CallState2(boolean inCall) {
        this.inCall = inCall;
    }

}
