/*
 * Refreshes the class-of-service mapper, passing false, each time it is triggered.
 */
package max

import max.ClassOfService as SICos

class ContactsSyncTrigger(
    private val classOfService: SICos
) {
    suspend fun triggerContactsSyncIfNoPhoneServiceHasChanged() {
        classOfService.rawCosMapper.refresh(false)
    }
}
