package max;

/**
 * The call manager's mode as the status row shows it, in the order of its icons and labels:
 * available, do not disturb, forward calls.
 */
public enum CallManagerMode {
    AVAILABLE,
    DND,
    FORWARD;

    /** Do not disturb wins over unconditional forwarding; with neither active the line is available. */
    public static CallManagerMode of(CallManagerState state) {
        if (state.getBcm().getDndActive()) {
            return DND;
        }
        if (state.getForwarding().getActive()) {
            return FORWARD;
        }
        return AVAILABLE;
    }
}
