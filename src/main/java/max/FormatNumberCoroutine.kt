/*
 * Returns the matcher's display form of the number given at construction.
 */
package max


internal class FormatNumberCoroutine(private val contactNumberUtils: ContactMatcher2, private val number: String) {

    suspend fun invokeSuspend(): Any? {
        return contactNumberUtils.getDisplayNumber(number)
    }
}
