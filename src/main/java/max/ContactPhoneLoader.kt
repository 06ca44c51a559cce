package max

import android.provider.ContactsContract.CommonDataKinds
import com.cysadex.im.IMParticipantStore
import com.cysadex.im.RosterRepository
import com.cysadex.im.frontend.ImFrontend

class ContactPhoneLoader constructor(
    val frontend: ImFrontend, val contactHelper: NameLookupRepo,
    val lookupService: ContactsRepository,
    val phoneEmails: ContactInfoMapper,
    val dataStore: NetworkRepository,
    val imConfig: IMParticipantStore,
    @JvmField val settings: RosterRepository,

) : BaseViewModel() {
    val cache = HashMap<String, Boolean>()

    /**
     * Returns the contact's phone numbers followed by the first name found for it,
     * or an empty array when the contact cannot be found.
     */
    suspend fun getContactDetails(contactId: String): Array<String> {
        val details = ArrayList<String>()
        // An unknown contact yields an empty array.
        val batch = lookupService.getContactById(contactId) ?: return details.toTypedArray()
        with(details) {
            // Phone values come first, followed by at most one name.
            addAll(phoneEmails.getLabelMap(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, batch, true).values)
            contactHelper.getNames(batch).firstOrNull()?.let { add(it) }
        }
        return details.toTypedArray()
    }

    /**
     * Whether a message can go to [address] on its own: an SMS number, or a chat address that is
     * in the roster.
     */
    fun isContactAvailable(address: String): Boolean =
        ContactAddressUtils.isPhoneNumber(address) || settings.getSimpleEntry(address) != null

    /** Whether [address] already takes part in the group conversation [conversationJID]. */
    fun isContactKnown(conversationJID: String, address: String): Boolean =
        imConfig.hasParticipant(conversationJID, address)

    fun isEnabledFor(conversationJID: String?): Boolean {
        // Both conditions must hold: group IM is enabled and the JID is a chatroom.
        return frontend.isGroupImEnabled && IMParticipantStore.isChatroomJid(conversationJID)
    }

}
