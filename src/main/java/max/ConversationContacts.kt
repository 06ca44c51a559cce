package max

import com.cysadex.im.JidRosterEntry
import com.cysadex.im.frontend.conversation.IMFragment

/** The one-to-one conversation's peer, as the chat menu's add-contact item looks it up. */
class ConversationContacts(private val fragment: IMFragment) {

    /** The roster entries (with their contact ids) that stand for [address]. */
    suspend fun findContacts(address: String): List<JidRosterEntry> =
        fragment.conversationState.lookupAddresses(address)

    /** Whether the peer is an SMS address (integrated SMS on), whose local part is its number. */
    fun isPhoneAddress(): Boolean {
        val address = fragment.address ?: return false
        return fragment.conversationState.isIntegratedSmsEnabled && ContactAddressUtils.isSmsAddress(address)
    }
}

/** The stored phone numbers of the contacts behind roster entries, in entry order. */
class ContactNumbers(private val contactsRepository: ContactsRepository) {

    suspend fun findNumbers(entries: List<JidRosterEntry>): List<String> =
        entries.mapNotNull { it.contactId }
            .flatMap { contactsRepository.getContactById(it)?.rawContacts.orEmpty() }
            .mapNotNull { it.phoneNumber?.takeIf { number -> number.isNotBlank() } }
}

object AddressUtils {
    /** The bare address: trimmed, without its resource part; empty for none. */
    fun normalize(address: String?): String = address?.trim()?.substringBefore('/') ?: ""
}
