/*
 * Downloads two background contact lists, on-switch and off-switch, concurrently through the
 * repository's SI client and merges them into a success flag and one contact list. Each result is
 * unwrapped and matched against the known response types, logged, and added to its own list. A
 * failed result is logged and leaves its list empty. Both sources are then reported to telemetry
 * and to repository.logResult before the lists are joined. coroutineScope keeps the two async
 * requests tied to the call, so run returns only after both finish.
 */
package max

import com.cysadex.network.si.responses.SIResponseCPContacts
import com.cysadex.network.si.responses.SIResponseOffSwitchBGContacts
import com.cysadex.network.si.responses.SIResponseOnSwitchBGContacts
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import max.ContactSource2 as ContactSource
import max.successBody as unwrapResponse
import max.toConnectionFailureReason as failureReason

/**
 * The same params value is sent in both the on-switch and the off-switch request.
 */
class ServerBgContactsJob(
    private val repository: ServerContactsRepository,
    private val params: UserTypeField
) {
    /**
     * @return (success, contacts)
     */
    suspend fun run(): Pair<Boolean, List<Any?>> = coroutineScope {
        val analytics = repository.analytics

        // Both requests start before either is awaited, so the total wait is roughly the slower of
        // the two.
        val onSwitchDeferred = async {
            val siClient = repository.siClient
            val request = ServiceIndicationRequest.OnSwitchBGContacts(params)
            siClient.request(request, false) { siClient.getServiceIndication(request) }
        }
        val offSwitchDeferred = async {
            val siClient = repository.siClient
            val request = ServiceIndicationRequest.OffSwitchBGContacts(params)
            siClient.request(request, false) { siClient.getServiceIndication(request) }
        }

        val onSwitch: ApiResult<*> = onSwitchDeferred.await()
        val offSwitch: ApiResult<*> = offSwitchDeferred.await()

        val onSwitchContacts = ArrayList<Any?>()
        when (onSwitch) {
            is ApiResult.Success -> {
                // The unwrapped body is checked against every contact response type the repository
                // handles. Each match gives a label for the log and the contact list. An
                // unrecognised body gives null, so the log shows "null" and no contacts are added.
                val bgContacts = when (val responseData = unwrapResponse(onSwitch)) {
                    is SIResponseOnSwitchBGContacts.V1 -> {
                        ServerContactsRepository.logOnSwitchBgContacts()
                        "OnSwitchBG" to responseData.contacts
                    }

                    is SIResponseOnSwitchBGContacts.V2 -> {
                        ServerContactsRepository.logOnSwitchBgContacts()
                        "OnSwitchBG" to responseData.contacts
                    }

                    is SIResponseOffSwitchBGContacts.V1 -> {
                        ServerContactsRepository.logOnSwitchBgContacts()
                        "OffSwitchBG" to responseData.contacts
                    }

                    is SIResponseCPContacts.V1 -> {
                        ServerContactsRepository.logCommPortalContacts(repository)
                        "CommPortal" to responseData.contacts
                    }

                    else -> {
                        null
                    }
                }
                ServerContactsRepository.LOGGER.log(4, "Successfully retrieved ${bgContacts?.first} contacts")
                // A null pair adds an empty list, so this list stays empty.
                onSwitchContacts.addAll(bgContacts?.second ?: emptyList())
            }

            is ApiResult.Failure -> {
                // The expected response class decides the logging: the on-switch and off-switch
                // classes go to logOnSwitchBgContacts, and the CP contacts class goes to
                // logCommPortalContacts.
                val requestClass = SIResponseOnSwitchBGContacts::class
                if (requestClass != SIResponseOnSwitchBGContacts::class
                    && requestClass != SIResponseOffSwitchBGContacts::class
                ) {
                    if (requestClass == SIResponseCPContacts::class) {
                        ServerContactsRepository.logCommPortalContacts(repository)
                    }
                } else {
                    ServerContactsRepository.logOnSwitchBgContacts()
                }
                // A Failure adds nothing to onSwitchContacts; the error is only logged.
                ServerContactsRepository.LOGGER.log(
                    5,
                    "Failed to get ${SIResponseOnSwitchBGContacts::class.simpleName} contacts, with error ${onSwitch.error}"
                )
            }
        }

        // Mirrors the on-switch handling, but for the off-switch result and its own list.
        val offSwitchContacts = ArrayList<Any?>()
        when (offSwitch) {
            is ApiResult.Success -> {
                val bgContacts = when (val responseData = unwrapResponse(offSwitch)) {
                    is SIResponseOnSwitchBGContacts.V1 -> {
                        ServerContactsRepository.logOnSwitchBgContacts()
                        "OnSwitchBG" to responseData.contacts
                    }

                    is SIResponseOnSwitchBGContacts.V2 -> {
                        ServerContactsRepository.logOnSwitchBgContacts()
                        "OnSwitchBG" to responseData.contacts
                    }

                    is SIResponseOffSwitchBGContacts.V1 -> {
                        ServerContactsRepository.logOnSwitchBgContacts()
                        "OffSwitchBG" to responseData.contacts
                    }

                    is SIResponseCPContacts.V1 -> {
                        ServerContactsRepository.logCommPortalContacts(repository)
                        "CommPortal" to responseData.contacts
                    }

                    else -> {
                        null
                    }
                }
                ServerContactsRepository.LOGGER.log(4, "Successfully retrieved ${bgContacts?.first} contacts")
                offSwitchContacts.addAll(bgContacts?.second ?: emptyList())
            }

            is ApiResult.Failure -> {
                // As in the on-switch branch, the expected class picks which repository logging
                // helper runs.
                val requestClass = SIResponseOffSwitchBGContacts::class
                if (requestClass != SIResponseOnSwitchBGContacts::class
                    && requestClass != SIResponseOffSwitchBGContacts::class
                ) {
                    if (requestClass == SIResponseCPContacts::class) {
                        ServerContactsRepository.logCommPortalContacts(repository)
                    }
                } else {
                    ServerContactsRepository.logOnSwitchBgContacts()
                }
                ServerContactsRepository.LOGGER.log(
                    5,
                    "Failed to get ${SIResponseOffSwitchBGContacts::class.simpleName} contacts, with error ${offSwitch.error}"
                )
            }
        }

        // Telemetry is sent for each source even when its request failed, with a count of 0 in
        // that case.
        ContactsTelemetry.reportDownload(
            analytics.tracker,
            ContactSource.BG_ON_SWITCH,
            onSwitch.failureReason(),
            onSwitchContacts.size
        )
        ContactsTelemetry.reportDownload(
            analytics.tracker,
            ContactSource.BG_OFF_SWITCH,
            offSwitch.failureReason(),
            offSwitchContacts.size
        )
        // Success here means only that the request returned Success; an empty contact list still
        // counts.
        val onSwitchSuccess = onSwitch is ApiResult.Success
        ServerContactsRepository.logResult(repository, onSwitchSuccess, onSwitchContacts.size, "BG_ON_SWITCH")
        val offSwitchSuccess = offSwitch is ApiResult.Success
        ServerContactsRepository.logResult(repository, offSwitchSuccess, offSwitchContacts.size, "BG_OFF_SWITCH")

        // Off-switch contacts come first. The flag is true when both requests succeeded or any
        // contacts arrived. For example, on-switch succeeding with 3 contacts and off-switch
        // failing gives (true, 3 contacts). Both failing gives (false, empty). Both succeeding
        // with none gives (true, empty).
        val contacts = offSwitchContacts + onSwitchContacts
        (onSwitchSuccess && offSwitchSuccess || contacts.isNotEmpty()) to contacts
    }
}
