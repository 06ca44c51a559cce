package max

/**
 * Dial-string steps for an intercepted cell call (InterceptOutgoingCellCallTask).
 */
object DialUtils {
    /** The number without any '#'. */
    fun processDigits(number: String): String = number.replace("#", "")

    /** A number not yet international, as the app dials it: E.164 in the user's region when it parses. */
    fun processDestination(formatter: PhoneFormatter, number: String): String = formatter.format(number, true) ?: number
}
