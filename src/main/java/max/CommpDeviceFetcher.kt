/*
 * Decides whether the additional numbers of the active identity should be fetched and, on request,
 * fetches them over the portal service and hands them to the store. canFetchCommpDevices needs
 * both feature flags set, an active identity and a store count above zero for the formatted lookup
 * number. fetchCommpDevices is a suspend call that maps each returned device to a CommpDevice by
 * its number and passes the whole list to the store in a single run, or only logs a warning on
 * failure.
 */
package max

import android.util.Log
import com.cysadex.network.si.responses.SIResponseCommpDeviceList
import max.CosManager as FeatureFlags

// The names this class reads, on the classes the module passes: the active identity's number, the
// business call manager and mobile line flags of the CoS, and the SI request for the device list.
private fun ActiveAdditionalIdentityRepository.phoneNumber(): String? = activeAdditionalIdentity
private fun AdditionalIdentitiesRepository.isAvailable() = hasActiveIdentity()
private fun FeatureFlags.isEnabled() = loader.currentSettings.icmAllowed
private fun FeatureFlags.isAllowed() = isSimAllowed()
private suspend fun CommPortalService.getCommpDevices() =
    requestUnversioned(VersionedResponseType.CommpDevicesType.INSTANCE, false)

class CommpDeviceFetcher(
    private val deviceStore: BatchWorker,
    private val requestRunner: CommPortalService,
    private val session: AdditionalIdentitiesRepository,
    private val numberLookup: PhoneFormatter,
    private val settings: FeatureFlags
) {

    val lookupNumber: String
        get() {
            val phoneNumber = session.settings.phoneNumber()

            // A null from the formatter becomes an empty string, so this getter never returns
            // null.
            return numberLookup.format(phoneNumber) ?: ""
        }

    /* True if we are supposed to fetch commp devices. */
    fun canFetchCommpDevices(): Boolean {

            if (!settings.isEnabled() || !settings.isAllowed()) {

                return false
            }
            if (!session.isAvailable()) {

                return false
            }
            // The flag and identity checks come first, so the store is not queried when either of
            // them fails.
            return deviceStore.count(lookupNumber) > 0
        }

    suspend fun fetchCommpDevices() {

        when (
            val result = requestRunner.getCommpDevices()
        ) {
            is ApiResult.Success<*> -> {

                LOG.log(Log.INFO, "Successfully retrieved EAS additional numbers")
                // Only the V1 form is handled; any other success value makes this cast throw.
                val response =
                    result.value as SIResponseCommpDeviceList.V1
                val devices =
                    response
                        .devices
                        .map { CommpDevice(it.number) }
                deviceStore.run(ArrayList(devices))
            }

            is ApiResult.Failure -> LOG.log(Log.WARN, "Failed to get commp devices, with error " + result.error)
        }
    }

    internal companion object {

        private val LOG: Logger2 = Logger2(CommpDeviceFetcher::class.java)
    }
}
