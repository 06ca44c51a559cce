package max;

/** State of a call that the server reports in a call status event ("callState"). */
public enum CallState {
    NOT_RINGING,
    RINGING,
    CONNECTED,
    DISCONNECTED
}
