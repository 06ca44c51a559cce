package max;

/**
 * Holds the last timestamp and token together with the store it was built with.
 */
public final class CometPollState {
    public static final Logger3 LOG = new Logger3(CometPollState.class);
    public long lastTimestamp;
    public String token;
    public final AppLog store;

    public CometPollState(AppLog store) {
        this.store = store;
    }
}
