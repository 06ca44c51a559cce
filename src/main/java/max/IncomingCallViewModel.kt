package max

import com.cysadex.im.PresenceStatus

/**
 * Backs the incoming-call screen: looks up the caller's stored contact to show its status.
 */
class IncomingCallViewModel(private val nameLookupRepo: NameLookupRepo) {

    /** The presence of the single contact stored for the number; null without a number or a single match. */
    suspend fun loadCallerStatus(number: String?): PresenceStatus? =
        number?.let { nameLookupRepo.lookupContacts(it) }?.singleOrNull()?.contactPresence?.createPresence()
}
