package max;

/**
 * Holds the last timestamp and token together with the store it was built with.
 */
public final class CometPollState {
    public static final Logger3 LOG = new Logger3(CometPollState.class);
    public long lastTimestamp;
    public String token;
    /** Whether dialled numbers are matched against the BYOD dial plan (ByodManager.findMatch); off unless set. */
    public boolean isOutgoingCallByodDialPlanEnabled;
    public final AppLog store;

    public CometPollState(AppLog store) {
        this.store = store;
    }
}
