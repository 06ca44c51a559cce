package max;

/** Type of a call that the server reports in a call status event ("callType"). */
public enum CallType {
    NORMAL,
    LIVE_MESSAGE_SCREENING
}
