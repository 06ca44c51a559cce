package max;

/**
 * Where a contact comes from, with the label analytics report for it. CP, BG_ONSWITCH and
 * BG_OFFSWITCH are other names for COMMPORTAL, BG_ON_SWITCH and BG_OFF_SWITCH.
 */
public enum ContactSource {
    MAX("MaX"),
    NATIVE("Native"),
    COMMPORTAL("CommPortal"),
    BG_ON_SWITCH("BG on switch"),
    BG_OFF_SWITCH("BG off switch");

    public static final ContactSource CP = COMMPORTAL;
    public static final ContactSource BG_ONSWITCH = BG_ON_SWITCH;
    public static final ContactSource BG_OFFSWITCH = BG_OFF_SWITCH;

    public final String label;

    ContactSource(String label) {
        this.label = label;
    }
}
