package max

/**
 * The number of the user's server (CP) contacts, kept in the preferences; the contact limit check
 * (ContactsHelper.isUnderContactLimit) reads it.
 */
object CpUtils {
    private const val NUMBER_CP_CONTACTS = "com.cysadex.cp.DTAC_16383.NumberCpContacts"

    @JvmStatic
    fun getNumberCpContacts(): Int = AppPrefs.prefs.getInt(NUMBER_CP_CONTACTS, 0)

    @JvmStatic
    fun setNumberCpContacts(count: Int) = AppPrefs.INSTANCE.putInt2(count, NUMBER_CP_CONTACTS)
}
