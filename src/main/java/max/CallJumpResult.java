package max;

/**
 * How a call jump (pulling a call across to this device) ended: the server's answer, the
 * request's failure, or the engine's own refusal.
 */
public enum CallJumpResult {
    SUCCESS,
    /** The server knows no call to jump. */
    NO_CALL,
    FEATURE_ALREADY_SET,
    SERVICE_NOT_SUPPORTED,
    INVALID_TARGET,
    /** Any other error the server reported. */
    FAILED,
    /** The request failed on the network or with an HTTP error. */
    NETWORK,
    /** No answer arrived in time. */
    NO_RESPONSE,
    /** A jump is already in progress. */
    EXISTING
}
