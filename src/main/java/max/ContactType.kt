package max

/**
 * Where a stored raw contact comes from; kept in RawContact.contactType by name. The order is the
 * one ContactSourceResolver maps by ordinal (business group off/on switch, CP, IM, then native).
 */
enum class ContactType(val label: String) {
    /** A business group directory entry on another switch. */
    BG_OFFSWITCH("BG_OFFSWITCH"),

    /** A business group directory entry on the same switch. */
    BG_ONSWITCH("BG_ONSWITCH"),

    /** A contact from the user's server address book. */
    CP("CP"),

    /** A chat (XMPP roster) contact. */
    IM("IM"),

    /** A contact read from the device's own contacts. */
    NATIVE("NATIVE"),
}
