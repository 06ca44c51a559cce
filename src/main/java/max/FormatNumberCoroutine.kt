package max

import max.ContactMatcher2 as ContactNumberUtils

internal class FormatNumberCoroutine(private val contactNumberUtils: ContactNumberUtils, private val number: String) {

    /**
     * Returns the display form of the number.
     */
    suspend fun invokeSuspend(): Any? {
        return contactNumberUtils.getDisplayNumber(number)
    }
}
