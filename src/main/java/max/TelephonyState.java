package max;

/**
 * The phone's own (native) call state, in the order of TelephonyManager's CALL_STATE_IDLE,
 * CALL_STATE_RINGING and CALL_STATE_OFFHOOK, so values()[state] reads one.
 */
public enum TelephonyState {
    IDLE,
    RINGING,
    OFF_HOOK
}
