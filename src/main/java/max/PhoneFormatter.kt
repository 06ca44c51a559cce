package max

import android.content.Context
import android.telephony.PhoneNumberUtils

/**
 * Formats phone numbers for display and dialling with android.telephony.PhoneNumberUtils, in the
 * region stored under RegionCode in the app's shared preferences ("US" when none is stored).
 */
open class PhoneFormatter(val context: Context) {
    enum class Format { E164, INTERNATIONAL, NATIONAL }

    val regionCode: String
        get() = context.getSharedPreferences("com.cysadex.cp.DTAC_16383.VMSharedPrefs", 0)
            .getString("com.cysadex.cp.DTAC_16383.RegionCode", null) ?: "US"

    /** The number as shown to the user, or the number itself when it cannot be formatted. */
    fun format(number: String?): String? {
        if (number.isNullOrEmpty()) return number
        return PhoneNumberUtils.formatNumber(number, regionCode) ?: number
    }

    /**
     * The number as dialled: E.164 for VoIP calls (when it parses), otherwise only its dialable
     * characters.
     */
    fun format(number: String?, voip: Boolean): String? = number?.let {
        if (voip) format(it, Format.E164, null) ?: it else PhoneNumberUtils.normalizeNumber(it)
    }

    /**
     * The number as the contacts' number columns and the call list hold it: E.164 when it parses in
     * region (or the stored region when null), otherwise its dialable characters ("5551004"); an
     * address (user@domain, matched on the AAD e-mail column) as given.
     * guess: the contact lookup's form; a display form ("555-1004") matches no stored number.
     */
    fun format(number: String?, region: String?): String? =
        if (number == null || '@' in number) number else format(number, Format.E164, region) ?: normalize(number)

    /** The number in the given format, read in region (or the stored region when null). */
    fun format(number: String?, format: Format, region: String?): String? {
        if (number.isNullOrEmpty()) return number
        val country = region ?: regionCode
        return when (format) {
            Format.E164 -> PhoneNumberUtils.formatNumberToE164(number, country)
            else -> PhoneNumberUtils.formatNumber(number, country)
        }
    }

    fun formatNumber(number: String?): String? = format(number)

    /** Only the dialable characters of the number (digits, +, * and #). */
    fun normalize(number: String?): String? = number?.let { PhoneNumberUtils.normalizeNumber(it) }

    /** The kind of a contact value shown next to its label: a SIP address (user@domain) or a phone number. */
    fun getTypeName(number: String?): String = if (number?.contains('@') == true) "SIP" else "Phone"

    /** The name shown for a number that belongs to no contact: the formatted number. */
    fun getDisplayName(number: String?): String? = format(number)
}
