package max

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import org.jxmpp.jid.BareJid
import org.jxmpp.jid.impl.JidCreate

/**
 * Room type converters of the contact tables. Dates are kept as local-time text such as
 * "2024-05-01 13:45:10:250" (milliseconds after a colon), enums by name.
 */
class Converters {
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss:SSS").withLocale(Locale.US)

    fun formatDate(date: Date?): String? {
        if (date == null) {
            return null
        }
        return formatter.format(date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime())
    }

    /** [parseDate] under the names the shrunk DAO code reads. */
    fun toDate(value: String?): Date? = parseDate(value)

    fun fromString(value: String?): Date? = parseDate(value)

    fun dateToTimestamp(date: Date?): String? = formatDate(date)

    fun parseDate(value: String?): Date? {
        if (value == null) {
            return null
        }
        return Date.from(LocalDateTime.parse(value, formatter).atZone(ZoneId.systemDefault()).toInstant())
    }

    fun fromContactId(user: BareJid): String = user.toString()

    fun toContactId(value: String): BareJid = JidCreate.bareFrom(value)

    fun fromContactType(type: ContactType): String = type.name

    fun toContactType(value: String): ContactType = ContactType.valueOf(value)

    fun fromEmailAddress(email: EmailAddress?): String? = email?.name

    fun toEmailAddress(value: String?): EmailAddress? = if (value == null) null else EmailAddress.valueOf(value)

    fun fromPhoneNumber(phone: PhoneNumber?): String? = phone?.name

    fun toPhoneNumber(value: String?): PhoneNumber? = if (value == null) null else PhoneNumber.valueOf(value)

    /** The preferred email and phone columns, as the Java row readers convert them. */
    companion object {
        @JvmStatic
        fun toPreferredEmail(value: String?): EmailAddress? = if (value == null) null else EmailAddress.valueOf(value)

        @JvmStatic
        fun toPreferredPhone(value: String?): PhoneNumber? = if (value == null) null else PhoneNumber.valueOf(value)
    }
}
