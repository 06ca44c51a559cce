package max;

/**
 * State of one call as the server's call list reports it ("callState": not-ringing, ringing,
 * connected, disconnected). CallStatus parcels it by ordinal.
 */
public enum CallState {
    NOT_RINGING,
    RINGING,
    CONNECTED,
    DISCONNECTED
}
