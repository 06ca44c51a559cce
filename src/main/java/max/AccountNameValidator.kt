package max

import android.telephony.PhoneNumberUtils

/**
 * The app's own device account is named after the signed-in line (its number or email). Without
 * phone service the name is shown only when it is such an address.
 */
object AccountNameValidator {
    @JvmStatic
    fun isValid(name: String?): Boolean =
        !name.isNullOrBlank() && (EmailValidator.isValidEmail(name) || PhoneNumberUtils.isGlobalPhoneNumber(name))
}
