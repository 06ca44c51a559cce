/*
 * Suspends until the fragment's contact settings report whether any contact has the given number.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package max


class NumberMatchJob(
    private val fragment: MessageListFragment,
    private val number: String
) {
    suspend fun run(): Boolean {
        return fragment.contactsSettings.hasContacts(number)
    }
}
