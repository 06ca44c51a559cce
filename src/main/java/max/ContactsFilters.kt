package max

/**
 * Builds the contacts filter from the flags by name, as the Kotlin callers pass them; a flag not
 * given is off, and each bit set in [mask] turns its flag off too.
 */
fun ContactsFilterParameters(
    onlyShowContactsWithNumbers: Boolean = false,
    onlyShowContactsWithChatAddresses: Boolean = false,
    onlyShowContactsWithChatablePresence: Boolean = false,
    onlyShowContactsWithMeetablePresence: Boolean = false,
    showLargeBGContacts: Boolean = false,
    markMergedContacts: Boolean = false,
    mask: Int? = null,
): ContactsFilterParameters = ContactsFilterParameters(
    onlyShowContactsWithNumbers,
    onlyShowContactsWithChatAddresses,
    onlyShowContactsWithChatablePresence,
    onlyShowContactsWithMeetablePresence,
    showLargeBGContacts,
    markMergedContacts,
    mask ?: 0,
)
