package max;

/**
 * State of one of the account's calls as the server's call status poll reports it ("callState":
 * ringing, not-ringing, connected, disconnected).
 */
public enum CallState {
    RINGING,
    NOT_RINGING,
    CONNECTED,
    DISCONNECTED
}
