package max;

/**
 * Why sending a chat message failed, as DiagnosticsCollector reports it: its code ("err", e.g.
 * "AMS rejected") and whether the network was at fault (the report then carries the network's
 * state).
 */
public final class MessageError {
    public final String code;
    public final boolean isNetworkError;

    public MessageError(String code, boolean isNetworkError) {
        this.code = code;
        this.isNetworkError = isNetworkError;
    }
}
