package max

/**
 * The class of service as its readers ask for it by section (CosManager.settings): built from the
 * current CosSettings each time it is asked for.
 */
class CosFeatureSettings(cos: CosSettings) {

    /** What the contacts screens and the contact sync may do. */
    class ContactSettings(
        /** The in-app contact details screen, for a CoS that has contacts integration. */
        @JvmField val isContactDetailsV2Enabled: Boolean,
        /** A server contact list smaller than this never deletes local contacts. */
        @JvmField val minContactsToSync: Int,
    )

    @JvmField
    val contactSettings = ContactSettings(cos.contactsIntegration, MIN_CONTACTS_TO_SYNC)

    /** What the new message notifications may show. */
    class NotificationSettings(
        /** The sender's name and number in a new message notification. */
        @JvmField val showSenderDetails: Boolean,
    )

    /** The stored class of service has no column that hides sender details, so they are shown. */
    @JvmField
    val notificationSettings = NotificationSettings(true)

    /** contactSettings, under the name the contact sync uses. */
    val contacts: ContactSettings
        get() = contactSettings

    companion object {
        /** An empty server list is taken as a failed fetch, not as every contact deleted. */
        const val MIN_CONTACTS_TO_SYNC = 1
    }
}
