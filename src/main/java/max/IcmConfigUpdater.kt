/*
 * Sends the call-forwarding profile for one profile type to the portal and returns whether the
 * request succeeded. The business type uses the business profile, and any other type uses the
 * other profile; a default profile is created when that profile is null. The profile is patched,
 * built into a narrative with the contact groups, parsed, and sent under a storage key derived
 * from the client id. A successful send clears the client-change preference. Analytics are logged
 * only while the profile's clientChanged flag is false.
 */
package max

import kotlinx.coroutines.CoroutineScope
import org.json.JSONException
import max.NetworkRequestImpl as SaveMembersAction

class IcmConfigUpdater(
  val repository: ICMRepository,
  val configType: ICMRepository.ProfileType,
  val clientId: String
) : suspend (CoroutineScope) -> Boolean {

  override suspend fun invoke(scope: CoroutineScope): Boolean {
    var currentIcm = if (ICMRepository.ProfileType.BUSINESS == configType) IcmProfiles.businessProfile else IcmProfiles.otherProfile
    if (currentIcm == null) {
      currentIcm = repository.callForwardingRepository.createDefaultProfile()
    }
    // Forwarding on busy or no answer needs at least one (empty) number to send.
    if (currentIcm.numbers == null && (currentIcm.forwardOnBusy || currentIcm.forwardOnNoAnswer)) {
      // Example: forwardOnBusy set with null numbers gives one empty number, which the next step
      // then marks active.
      currentIcm.numbers = arrayOf(PhoneNumberRecord("", null))
    }

    val numbers2 = currentIcm.numbers
    if (numbers2 != null) {
      val normalRule = currentIcm.normalRule
      if (normalRule?.activeNumbers == null) {
        // Example: two numbers give [true, false]; zero numbers give an empty array with nothing
        // marked active.
        val active = BooleanArray(numbers2.size)
        if (active.isNotEmpty()) {
          active[0] = true
        }
        // When there is no normal rule, the array is built but not kept.
        if (normalRule != null) {
          normalRule.activeNumbers = active
        }
      }
    }
    try {
      currentIcm.toString()
      val contactGroups = repository.contactGroupsProvider.getContactGroups()
      val masterXmlNarrative = currentIcm.buildMasterNarrative(contactGroups)
      val response = repository.icmParser.fromJson(masterXmlNarrative)
      // A null parse result returns true without sending anything.
      if (response == null) {
        return true
      }
      val repo = repository
      val commPortal = repo.commPortal
      val storageKey = configType.storageKeyFor(clientId)
      val type = VersionedResponseType.IcmType.INSTANCE
      val saveAction = SaveMembersAction(type, commPortal, response, null, CommPortalService.dataKey(storageKey), false)
      val resp = commPortal.request(type, false, saveAction)
      val result = when (resp) {
        is ApiResult.Success<*> -> {
          val imp = repository.callForwardingRepository
          // The preference write is locked on the forwarding repository, so it cannot interleave
          // with other code that holds the same lock.
          synchronized(imp) {
            imp.prefs.putBoolean("key.clientChange", false)
          }
          ICMRepository.logger.log(4, "ICM config was successfully updated for " + configType.displayName)
          ConnectionFailureReason.SuccessResult.INSTANCE
        }
        is ApiResult.Failure<*> -> {
          ICMRepository.logger.log(5, "Failed to send ICM data, with error " + resp.error)
          ConnectionFailureReason.GenericFailure.INSTANCE
        }
      }
      val clientChanged = synchronized(currentIcm) {
        currentIcm.clientChanged
      }
      if (!clientChanged) {
        val handler = repository.analytics
        DiagnosticUtils.logProfileChange(configType.analyticsKey, result, handler)
      }
      val isSuccess = resp is ApiResult.Success<*>
      // Only a Success counts; a Failure still reaches analytics above but returns false here.
      return isSuccess
    }
    catch (e: JSONException) {
      // Both caught errors only log and fall through to return false.
      ICMRepository.logger.error("JSONException fetching ECM " + e)
    }
    catch (e: ProfileException) {
      ICMRepository.logger.error("SimpleICMError fetching ECM " + e)
    }
    return false
  }
}
