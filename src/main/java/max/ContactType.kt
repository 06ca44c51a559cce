package max

/** Where a stored raw contact comes from; kept in RawContact.contactType by name. */
enum class ContactType(val label: String) {
    /** A chat (XMPP roster) contact. */
    IM("IM"),

    /** A contact from the user's server address book. */
    CP("CP"),

    /** A contact read from the device's own contacts. */
    NATIVE("NATIVE"),

    /** A business group directory entry on the same switch. */
    BG_ONSWITCH("BG_ONSWITCH"),

    /** A business group directory entry on another switch. */
    BG_OFFSWITCH("BG_OFFSWITCH"),
}
