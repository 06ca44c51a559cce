/*
 * Enumerates the origins a contact can have, each paired with a text label such as "BG on switch"
 * or "Not a contact".
 */
package max;

public enum ContactSource2 {
    BG("BG"),
    BG_ON_SWITCH("BG on switch"),
    BG_OFF_SWITCH("BG off switch"),
    IM("IM"),
    COMMPORTAL("CommPortal"),
    MAX("MaX"),
    NATIVE("Native"),
    NOT_A_CONTACT("Not a contact");

    public final String label;

    private ContactSource2(String str) {
        this.label = str;
    }
}
