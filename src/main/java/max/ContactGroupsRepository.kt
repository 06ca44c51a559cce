/*
 * Fetches the contact groups service indication and returns its body as V1. Any error result is
 * logged and turned into null, so callers only ever see a body or null.
 */
package max

import com.cysadex.network.si.responses.SIResponseContactGroups

class ContactGroupsRepository(
    private val service: CommPortalService
) {
    suspend fun getContactGroups(): SIResponseContactGroups.V1? {
        val request = VersionedResponseType.ContactGroupsType.INSTANCE
        val result = service.request(request) { service.getServiceIndication(request) }
        return when (result) {
            is ApiResult.Success -> successBody(result) as SIResponseContactGroups.V1?

            is ApiResult.Error -> {
                logger.log(5, "Failed to get Contact groups, with error ${result.error}")
                null
            }
        }
    }

    companion object {
        private val logger = Logger(ContactGroupsRepository::class.java)
    }
}
