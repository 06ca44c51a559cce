package max

import kotlinx.coroutines.withContext

/**
 * Looks a number up in the contacts and fills the callback's ContactInfo: the contact's name and
 * photo when the number belongs to one, else just the number (shown as the name when [numberAsName]
 * is set). The callback hears onLoaded on the caller's context.
 */
class ContactLookup(
    private val callback: ContactInfo,
    private val numberAsName: Boolean,
    private val dispatchers: AppScope
) : org.koin.core.component.KoinComponent {

    suspend fun load(number: String?) {
        val contact = withContext(dispatchers.io) {
            number?.let { getKoin().get<ContactsRepository>().getAllByPhoneNumber(it).firstOrNull() }
        }
        callback.number = number
        callback.address = number
        callback.isContact = contact != null
        callback.displayName = contact?.displayContact?.displayName ?: if (numberAsName) number else null
        callback.lookupKey = contact?.displayContact?.contactId
        callback.photo = contact?.photoBytes
        callback.onLoaded()
    }
}
