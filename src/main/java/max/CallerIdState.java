package max;

/**
 * Pending outgoing caller-ID change. One static instance is shared and also serves as a lock.
 */
public final class CallerIdState extends com.cysadex.engine.KickCallbacksHolder {
    public CallerIdOption callerId;

    public CallerIdState() {
        super(CallerIdState.class.getName());
    }
}
