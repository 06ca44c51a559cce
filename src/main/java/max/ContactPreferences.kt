package max

/** Which of a raw contact's numbers and emails the user marked as preferred. */
object ContactPreferences {
    @JvmStatic
    fun isPreferredPhone(contact: RawContact, type: PhoneNumber): Boolean = contact.data.preferredPhone == type

    @JvmStatic
    fun isPreferredEmail(contact: RawContact, type: EmailAddress): Boolean = contact.data.preferredEmail == type
}
