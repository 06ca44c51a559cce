package max

import kotlinx.coroutines.CoroutineScope

/**
 * Returns whatever the contact store gives for this address.
 */
class ContactNameLookupJob(private val loader: IMFragmentLoader, private val address: String) {
    suspend operator fun invoke(cs: CoroutineScope) = loader.contactStore.getContactName(address)
}
