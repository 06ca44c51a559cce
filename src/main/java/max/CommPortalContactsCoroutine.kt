/*
 * Fetches the subscriber's contacts once from the CommPortal service and returns a pair of a
 * success flag and the contacts read. On success the parsed response is matched against four
 * response shapes: on-switch business group V1 and V2, off-switch business group V1, and
 * CommPortal V1. The contacts of whichever shape matches are collected. On failure the error
 * message is logged. Both outcomes then report a download telemetry event with the failure reason
 * and count, and log a summary through logResult. Small companion extensions on
 * ServerContactsRepository supply those log lines.
 */
package max

import com.cysadex.network.si.responses.SIResponseCPContacts
import com.cysadex.network.si.responses.SIResponseOffSwitchBGContacts
import com.cysadex.network.si.responses.SIResponseOnSwitchBGContacts
import java.util.ArrayList

class CommPortalContactsCoroutine(private val repository: ServerContactsRepository) {
    /**
     * The flag is true only for ApiResult.Success. A failure gives (false, empty list). A success
     * whose body matches none of the four shapes gives (true, empty list), because fetchedList
     * stays null.
     */
    suspend fun getCommPortalContactsFromServer() : Pair<Boolean, List<ContactDataFetched?>>{
        ServerContactsRepository.LOG.v { "getContactsFromServer" }

        val response: ApiResult<*> =
            repository.commPortalService.requestUnversioned(VersionedResponseType.ContactsType.INSTANCE, false)
        val fetchedContacts: MutableList<ContactDataFetched?> = ArrayList()
        when (response) {
            is ApiResult.Success<*> -> {

                val typedResponse = response.parseResult()

                var type: String? = null
                var fetchedList: List<ContactDataFetched>? = null

                // This when has no else branch. An unrecognised response type leaves both type and
                // fetchedList null instead of throwing.
                when (typedResponse) {
                    is SIResponseOnSwitchBGContacts.V1 -> {
                        ServerContactsRepository.logOnSwitchBgContacts()
                        fetchedList = typedResponse.contacts
                        ServerContactsRepository.LOG.d { "Retrieved ${fetchedList?.size} contacts" }
                        type = "OnSwitchBG"
                    }
                    is SIResponseOnSwitchBGContacts.V2 -> {
                        ServerContactsRepository.logOnSwitchBgContacts()
                        fetchedList = typedResponse.contacts
                        ServerContactsRepository.LOG.d { "Retrieved ${fetchedList?.size} contacts" }
                        type = "OnSwitchBG"
                    }
                    is SIResponseOffSwitchBGContacts.V1 -> {
                        // The off-switch response is logged with the same business group message
                        // as the on-switch ones. Only its type label differs.
                        ServerContactsRepository.logOnSwitchBgContacts()
                        fetchedList = typedResponse.contacts
                        ServerContactsRepository.LOG.d { "Retrieved ${fetchedList?.size} contacts" }
                        type = "OffSwitchBG"
                    }
                    is SIResponseCPContacts.V1 -> {
                        ServerContactsRepository.logCommPortalContacts(repository)
                        fetchedList = typedResponse.contacts
                        ServerContactsRepository.LOG.d { "Retrieved ${fetchedList?.size} contacts" }
                        type = "CommPortal"
                    }
                }
                io.sentry.android.core.t0.h("Successfully retrieved ", type, " contacts",
                    ServerContactsRepository.LOG, 4)
                // A null list, from an unmatched response type, adds nothing, so fetchedContacts
                // stays empty.
                fetchedContacts.addAll(fetchedList ?: emptyList())
            }
            is ApiResult.Failure -> {
                // Failures are attributed to the CommPortal response class, whose simple name is
                // also used in the warning below.
                val stateLessType = SIResponseCPContacts::class

                if (stateLessType != SIResponseOnSwitchBGContacts::class &&
                    stateLessType != SIResponseOffSwitchBGContacts::class) {
                    if (stateLessType == SIResponseCPContacts::class) {
                        ServerContactsRepository.logCommPortalContacts(repository)
                    }
                } else {
                    ServerContactsRepository.logOnSwitchBgContacts()
                }
                // Level 5 is the warning level also used by logResult for failures. The message
                // carries the failure's own text.
                ServerContactsRepository.LOG.log(5,
                    "Failed to get ${SIResponseCPContacts::class.simpleName} contacts, with error ${response.message}")
            }
        }

        // Telemetry runs on both paths. A failure reports a count of 0 together with the reason
        // derived from the response.
        ContactsTelemetry.reportDownload(
            repository.analytics.tracker,
            ContactSource.COMMPORTAL.toSource2(),
            response.toConnectionFailureReason(),
            fetchedContacts.size
        )

        ServerContactsRepository.LOG.d { "Successfully retrieved ${fetchedContacts.size} contacts" }
        // The pair and the summary log share this flag, so the logged count and outcome always
        // match the returned value.
        val result = response is ApiResult.Success<*>
        ServerContactsRepository.logResult(repository, result, fetchedContacts.size, "CP")
        return Pair(result, fetchedContacts)
    }
}

/** Notes in the log that on-switch or off-switch business group contacts are being read. */
internal fun ServerContactsRepository.Companion.logOnSwitchBgContacts() =
    LOG.d("Reading business group contacts")

/** Notes in the log that the CommPortal contacts of the repository's subscriber are being read. */
internal fun ServerContactsRepository.Companion.logCommPortalContacts(repository: ServerContactsRepository) =
    LOG.d("Reading CommPortal contacts")

/** Logs the outcome of a contacts fetch of the given type. */
internal fun ServerContactsRepository.Companion.logResult(
    repository: ServerContactsRepository,
    success: Boolean,
    count: Int,
    type: String
) = LOG.log(if (success) 4 else 5, "$type contacts fetch " + (if (success) "succeeded" else "failed") + ", $count contacts")
