package max

import android.content.Context
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.util.Log
import org.koin.mp.KoinPlatformTools

/**
 * Turns the phone numbers in contact fields into display and dial forms: a PhoneFormatter with the
 * names its callers use.
 */
class ContactFieldDecoder(
    val brandConfig: BrandConfig,
    val cosManager: CosManager,
    val normalizer: FieldNormalizer
) : PhoneFormatter(KoinPlatformTools.defaultContext().get().get<Context>()) {
    enum class Formats { E164, INTERNATIONAL, NATIONAL }

    enum class NumberFormat { E164, INTERNATIONAL, NATIONAL, NATIONAL_SIGNIFICANT_DIGITS }

    /** The account whose numbers are being formatted. */
    var accountId: String? = null
        private set

    fun setAccount(accountId: String?) {
        this.accountId = accountId
    }

    /**
     * The number in the given format; a number with no E.164 form (a short local number) is
     * dialled as its digits, as the call list stores it (toDialNumber): mailbox.db's messages
     * keep it as their NOT NULL dial_number.
     */
    fun formatNumber(number: String?, format: Formats, region: String?): String? =
        format(number, Format.valueOf(format.name), region) ?: if (format == Formats.E164) normalize(number) else null

    fun formatNumber(number: String?, format: NumberFormat, region: String?): String? =
        format(number, format, region)

    /**
     * The number in the given format. NATIONAL_SIGNIFICANT_DIGITS is the digits of the national
     * form without a leading trunk 0, e.g. "020 7946 0000" gives "2079460000".
     */
    fun format(number: String?, format: NumberFormat, region: String?): String? =
        if (format == NumberFormat.NATIONAL_SIGNIFICANT_DIGITS) {
            format(number, Format.NATIONAL, region)?.let { PhoneNumberUtils.normalizeNumber(it) }?.removePrefix("0")
        } else {
            format(number, Format.valueOf(format.name), region)
        }

    /**
     * The number as contacts are matched on it: E.164 in the stored region when it parses, else its
     * dialable characters (a short local number). guess: the contact matcher passes the user's
     * CommPortal username as the second argument, which is no region code, so the stored region is used.
     */
    fun normalize(number: String?, region: String?): String? = format(number, null as String?)

    /** The number as shown, read in region (or the stored region when null). */
    fun formatNumber(number: String?, region: String?): String? =
        if (number.isNullOrEmpty()) number else PhoneNumberUtils.formatNumber(number, region ?: regionCode) ?: number

    fun normalizeNumber(number: String?): String? = normalize(number)

    fun formatForDisplay(number: String?): String? = format(number)

    fun toDisplayNumber(number: String?): String? = format(number)

    /** A number read from a field (a caller id, an access number) in its display form. */
    fun decode(number: String?): String? = format(number)

    /** Whether the name is a phone number rather than a contact's name. */
    fun isNonContact(displayName: String): Boolean = PhoneNumberUtils.isGlobalPhoneNumber(normalize(displayName))

    /** Whether a message can be sent to the address as a phone number. */
    fun isValidAddress(address: String?): Boolean = PhoneNumberUtils.isWellFormedSmsAddress(address)

    /**
     * Whether calls may be forwarded to the number: anything but an emergency number. An empty
     * number (no forwarding) passes. A guess from the forwarding dialog's check.
     */
    fun isAllowed(number: String): Boolean =
        number.isEmpty() || context.getSystemService(TelephonyManager::class.java)?.isEmergencyNumber(number) != true

    /** Writes the text to the log. */
    fun record(text: String?) = logger.log(Log.INFO, text)

    /** After a region change (EAS pre-registration): regionCode is read from the preferences on each use, so only the new region is logged. */
    fun refresh() = record("Region for number formatting now $regionCode")

    companion object {
        /** The format numbers are stored in. */
        @JvmField
        val DEFAULTS = Formats.E164

        /** A number as typed into a forwarding number field: an optional + and then digits. */
        @JvmField
        val NUMBER_REGEX = Regex("\\+?[0-9]+")

        @JvmField
        val logger = Logger3(ContactFieldDecoder::class.java)

        @JvmField
        val log = logger

        @JvmStatic
        fun decode(decoder: ContactFieldDecoder, number: String?): String? = decoder.decode(number)

        @JvmStatic
        fun format(decoder: ContactFieldDecoder, number: String?): String? = decoder.format(number)

        /** The number as stored for dialling: E.164 when it parses, else its dialable characters. */
        @JvmStatic
        fun toDialNumber(decoder: ContactFieldDecoder, number: String?): String? =
            decoder.format(number, Format.E164, null) ?: decoder.normalize(number)
    }
}
