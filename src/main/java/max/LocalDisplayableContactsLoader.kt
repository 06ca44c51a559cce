/*
 * Pairs each stored display contact with the raw contacts whose displayContactId equals its id,
 * keeping the display contacts' order. A contact with no matching raw contacts gets an empty list.
 */
package max

import kotlinx.coroutines.CoroutineScope

internal class LocalDisplayableContactsLoader(
    private val contacts: List<DisplayContact>,
    private val rawContacts: List<RawContact>,
) {
    operator fun CoroutineScope.invoke(): List<DisplayableContact> {
        val q = contacts.asSequence()
        return q.map { contact ->
            DisplayableContact(contact, rawContacts.filter { it.displayContactId == contact.id })
        }.toList()
    }
}
