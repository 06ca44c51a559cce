package max

import com.cysadex.im.PresenceStatus

/**
 * Name, presence and chat address lookups over the stored contacts (ChatLookupUtils). Callers use
 * several names for the same lookup: each short form leads to the full one.
 */
class NameLookupRepo(
    private val fieldDecoder: ContactFieldDecoder,
    private val ppsStore: PpsStore,
    private val contactsRepository: ContactsRepository,
    private val rawContactsRepository: RawContactsRepository,
    private val elcSettings: ElcSettings
) {

    /** The contacts stored for a number, or else the one stored for the address as given. */
    suspend fun lookupContacts(number: String): List<DisplayableContact> =
        contactsRepository.getAllByPhoneNumber(number).ifEmpty {
            listOfNotNull(contactsRepository.findContactByAddress(number))
        }

    /**
     * The contacts for the number; the presence of a single match is kept in presenceByNumber
     * the first time the number is looked up.
     */
    suspend fun lookupContacts(number: String, presenceByNumber: HashMap<String?, PresenceStatus?>): List<DisplayableContact> {
        val contacts = lookupContacts(number)
        if (!presenceByNumber.containsKey(number)) {
            presenceByNumber[number] = contacts.singleOrNull()?.contactPresence?.createPresence()
        }
        return contacts
    }

    /** The contacts of a chat address (its callers, IMRecipient and IMContactLookup, pass chat addresses), as name rows. */
    suspend fun lookupNames(number: String): List<ContactNameChat> = namesFromChatAddress(number)

    suspend fun search(number: String): List<ContactNameChat> = lookupNames(number)

    /** The contacts whose address matches the chat address, as name rows. */
    suspend fun namesFromChatAddress(chatAddress: String): List<ContactNameChat> =
        contactsRepository.getContactStore().getContactsForNumber(chatAddress).map { toNameChat(it) }

    suspend fun findMatchingNames(chatAddress: String): List<ContactNameChat> = namesFromChatAddress(chatAddress)

    /** The first contact matching the chat address, or null. */
    suspend fun findParticipant(chatAddress: String): ContactNameChat? = namesFromChatAddress(chatAddress).firstOrNull()

    /** The presence of the stored contact, or null when it has none or isn't found. */
    suspend fun getPresence(contactId: String?): PresenceStatus? =
        contactId?.let { contactsRepository.getContactById(it) }?.contactPresence?.createPresence()

    /** The chat addresses of the contact's raw contacts, without repeats. */
    suspend fun chatAddressFromContactId(contactId: String): List<String> =
        contactsRepository.getContactById(contactId)?.rawContacts.orEmpty()
            .mapNotNull { it.data?.chatAddress }
            .filter { it.isNotEmpty() }
            .distinct()

    suspend fun findChatAddresses(contactId: String): List<String> = chatAddressFromContactId(contactId)

    suspend fun getChatAddresses(contactId: String): List<String> = chatAddressFromContactId(contactId)

    suspend fun getPhoneNumbers(contactId: String): List<String> = chatAddressFromContactId(contactId)

    /** The name, id and chat address of every stored contact. */
    suspend fun loadContacts(): List<ContactNameChat> = contactsRepository.getAllNumbers()

    /** The contact's display name first, then the full names of its raw contacts not yet listed. */
    fun getDisplayNames(contact: DisplayableContact): List<String> {
        val names = listOfNotNull(contact.displayContact.displayName) +
            contact.rawContacts.mapNotNull { raw ->
                val data = raw.data ?: return@mapNotNull null
                listOfNotNull(data.givenName, data.familyName).joinToString(" ").ifBlank { null }
            }
        return names.filter { it.isNotBlank() }.distinct()
    }

    fun getNames(contact: DisplayableContact): List<String> = getDisplayNames(contact)

    // DisplayableContact.getDisplayName gives the chat address of the primary raw contact.
    private fun toNameChat(contact: DisplayableContact): ContactNameChat =
        ContactNameChat(
            contact.displayContact.displayName ?: contact.getDisplayName() ?: contact.displayContact.contactId,
            contact.rawContacts.any { it.contactType == ContactType.CP },
            contact.displayContact.contactId,
            contact.getDisplayName()
        )

    companion object {
        @JvmField
        val LOG = Logger(NameLookupRepo::class.java)
    }
}
