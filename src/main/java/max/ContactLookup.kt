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
    private var details: CallDetails? = null

    /** A lookup that fills a CallDetails through [lookup]. */
    constructor(details: CallDetails, numberAsName: Boolean, dispatchers: AppScope) : this(ContactInfo(), numberAsName, dispatchers) {
        this.details = details
    }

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

    /**
     * Looks [number] up and fills the CallDetails: the contact's name, else [fallbackName], else
     * the number itself as the name shown; then notifies it on the main thread.
     */
    suspend fun lookup(number: String?, fallbackName: String?) {
        load(number)
        val target = details ?: return
        target.number = number
        target.phoneNumber = number
        target.matchedName = number
        target.isKnownContact = callback.isContact
        target.name = callback.displayName
        target.displayName = callback.displayName ?: fallbackName ?: number
        target.result = callback
        target.notifyChanged()
    }
}
