package max

import kotlinx.coroutines.CoroutineScope
import max.AppScope as CoroutineContextProvider

/**
 * Determines which [ContactSource2] a phone number belongs to by scanning the contact
 * batches in the phone book. Prefers batches that have a display name.
 */
class ContactSourceResolver(
    private val repository: ContactsRepository,
    private val settings: AnalyticsHolder,
    owner: CoroutineContextProvider
) {
    val scope = CoroutineScope(owner.coroutineContext)

    /**
     * Returns the [ContactSource2] for the given phone number.
     *
     * Matching contacts are sorted, and the first one with a display name (or else the first one)
     * is used. The account type of its first primary raw contact determines the source.
     * Returns [ContactSource2.NOT_A_CONTACT] when no contact is found.
     */
    suspend fun resolveSource(phoneNumber: String): ContactSource2 {
        val list = repository.getAllByPhoneNumber(phoneNumber)
            .sortedWith(ContactBatchComparator())
        // A batch with a display name wins even if it sorts later. If none has one, the first
        // sorted batch is used. An empty list gives NOT_A_CONTACT.
        val batch = list.firstOrNull { it.displayName != null }
            ?: list.firstOrNull()
        // No primary raw contact, or a primary without an account type, also ends in
        // NOT_A_CONTACT.
        return batch
            ?.rawContacts
            ?.firstOrNull { it.isPrimary }
            ?.contactType
            ?.let {
                // Account types are matched by their declaration order
                when (it.ordinal) {
                    // Reordering the account type enum changes this mapping. Ordinals above 3 all
                    // become NATIVE.
                    0 -> ContactSource2.BG_OFF_SWITCH
                    1 -> ContactSource2.BG_ON_SWITCH
                    2 -> ContactSource2.COMMPORTAL
                    3 -> ContactSource2.IM
                    else -> ContactSource2.NATIVE
                }
            }
            ?: ContactSource2.NOT_A_CONTACT
    }

    /**
     * Logs "User - Outgoing call" with the screen the call was made from and the source of the
     * dialled number's contact.
     */
    suspend fun recordOutgoingCall(from: ScreenName, phoneNumber: String) {
        val source = resolveSource(phoneNumber)
        settings.logEvent("User - Outgoing call", mapOf("From" to from.title, "Type" to source.label))
    }
}
