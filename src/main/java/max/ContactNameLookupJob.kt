package max

import kotlinx.coroutines.CoroutineScope

// The loader's name lookup under the names this job reads.
private val IMFragmentLoader.contactStore: NameLookupRepo get() = lazyDependency.value
private suspend fun NameLookupRepo.getContactName(address: String) = findParticipant(address)

/**
 * Returns whatever the contact store gives for this address.
 */
class ContactNameLookupJob(private val loader: IMFragmentLoader, private val address: String) :
    suspend (CoroutineScope) -> ParticipantInfo? {
    override suspend fun invoke(cs: CoroutineScope) = loader.contactStore.getContactName(address)
}
