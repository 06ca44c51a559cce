/*
 * Keeps the local list of additional identities in step with the server and toggles whether the
 * active identity is used as caller ID. fetchAdditionalIdentities downloads the list and hands it
 * to storeIdentities. storeIdentities either replaces the local list through api and broadcasts an
 * update for the persistent notification, or, when a configured business SIM's number no longer
 * fits, clears state and triggers logout. updateCallerIdOverride sends the inverted flag to the
 * server and then mirrors it locally. settings supplies the active identity's E.164 number, and
 * every change to the identity LiveData re-fires refreshTrigger.
 */
package max

import android.content.Intent
import android.util.Log
import com.cysadex.engine.EngineHost
import com.cysadex.network.si.responses.SIBodyUseAdditionalIdentityAsCallerId
import com.cysadex.network.si.responses.SIObjectIdentity
import com.cysadex.network.si.responses.SIResponseAdditionalIdentityList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class AdditionalIdentitiesRepository(private val api: IdentitiesApi,
    private val network: CommPortalService,
    val settings: ActiveAdditionalIdentityRepository,
    private val businessSim: CosManager,
    private val subscriber: PpsStore,
    private val analytics: Analytics,
    private val broadcaster: LocalBroadcastManager,
    private val events: EngineHost,
    val config: AnalyticsTracker2,
    appScope: AppScope
) {

    private companion object {
        private val LOG = Logger2(AdditionalIdentitiesRepository::class.java)
    }

    /**
     * Emits once for every change seen on api.identitiesLiveData, so observers can refresh without
     * watching the identity store themselves.
     */
    val refreshTrigger = LiveEvent<Unit>()

    init {
        val scope = CoroutineScope(appScope.context)
        // The observer is registered with observeForever and never removed, so it stays attached
        // for as long as the LiveData lives.
        scope.async {
            val observer = ValueObserver<Any?> {
                refreshTrigger.postValue(Unit)
            }
            api.identitiesLiveData().observeForever(observer)
        }
    }

    fun hasActiveIdentity(): Boolean {
        return settings.getActiveAdditionalIdentity() != null
    }

    /** The caller-ID override ("Override cell number") needs an active additional identity. */
    fun isSupported(): Boolean = hasActiveIdentity()

    /**
     * Reads the override from the server's identities list: on when the active identity is not the
     * caller ID ([updateCallerIdOverride] stores the inverse); null with no active identity.
     */
    suspend fun fetchOverrideEnabled(fromSilentLogin: Boolean): Boolean? {
        if (!hasActiveIdentity()) return null
        // Refreshes the local list first so that the flag read below reflects the server.
        fetchAdditionalIdentities()
        return isCallerIdNotOverridden()
    }

    suspend fun isCallerIdNotOverridden(): Boolean {
        val activeIdentityE164 = settings.getActiveAdditionalIdentity() ?: return true
        // Returns true unless the stored identity has its caller-ID flag set; a missing active
        // number and an unknown identity both count as not overridden.
        return !(api.getIdentity(activeIdentityE164)?.useAsCallerIdForOutgoingCalls ?: false)
    }

    fun logCallerIdChange(
        enabling: Boolean,
        error: SyncError
    ) {
        // The analytics event is logged only when the error carries a failure message; the toggle
        // tracker call below runs either way.
        error.failureMessage?.let {
            val logParams = JsonMap()
            logParams.putRounded("Override cell number", "Setting changed")
            logParams.putRounded(it, "Result")
            analytics.logEvent("Setting changed", logParams, null as String?, false)
        }
        SettingsAnalytics.logSettingToggle(
            config.tracker,
            3,
            error.getOperation(),
            enabling
        )
    }

    suspend fun fetchAdditionalIdentities() {
        when (val result = network.requestUnversioned(VersionedResponseType.AdditionalIdentitiesType.INSTANCE, false)) {
            is ApiResult.Success<*> -> {
                LOG.log(Log.INFO, "Successfully retrieved additional identities")
                when (val identityList: SIResponseAdditionalIdentityList? = result.unwrap()) {
                    is SIResponseAdditionalIdentityList.V1 -> {
                        // V1 responses carry no caller-ID flag, so every identity is stored with
                        // the flag set to false.
                        val identitiesFromSi =
                            identityList.additionalIdentities?.map { AdditionalIdentityModel(it.e164Number, false) }
                                ?: emptyList()
                        storeIdentities(identitiesFromSi)
                    }
                    is SIResponseAdditionalIdentityList.V2 -> {
                        // V2 keeps the server's flag and treats a missing value as false.
                        val identitiesFromSi =
                            identityList.additionalIdentities?.map {
                                AdditionalIdentityModel(
                                    it.e164Number,
                                    it.useAsCallerIdOnOutgoingCalls ?: false
                                )
                            }
                                ?: emptyList()
                        storeIdentities(identitiesFromSi)
                    }
                    // An unrecognised format stores nothing and leaves the current local list
                    // untouched; the error branch below does the same.
                    null -> {
                        LOG.error("Retrieved additional identities in unknown format")
                    }
                }
            }
            is ApiResult.Error -> {
                LOG.log(Log.WARN, "Failed to get additional identities, with error ${result.details}")
            }
        }
    }

    suspend fun storeIdentities(identities: Iterable<AdditionalIdentityModel>) {
        // The number saved at onboarding is looked up among the current local identities before
        // they are replaced.
        val currentIdentity = AppPrefs.INSTANCE.getStringFrom("mobilenumber", "", true)
        val matchingIdentity = api.getIdentity(currentIdentity)
        val configuredBusinessSim = AppPrefs.prefs.getBoolean(".ConfiguredBusinessSim", false)
        val identityE164 = identities.map { it.getE164Number() }

        if (configuredBusinessSim) {
            // Logout is required in two cases: no saved identity matched, the new list is
            // non-empty and native voice is selected; or the saved identity's number is missing
            // from the new list. For example, saved +A with a new list of [+B] logs out, while
            // [+A, +B] keeps the user signed in.
            val mustLogOutForReOnboarding = when (matchingIdentity) {
                null -> identityE164.isNotEmpty() && businessSim.isNativeVoiceSelected
                else -> !identityE164.contains(matchingIdentity.getE164Number())
            }
            if (mustLogOutForReOnboarding) {
                LOG.log(Log.INFO, "User's calling mode has changed in a way that requires re-onboarding, log the user out.")
                // These keys, the local list and the active-identity settings are all cleared
                // before the logout callback is registered, so re-onboarding starts from empty
                // state. Returning here skips the replace and broadcast below.
                AppPrefs.remove3(".ConfiguredBusinessSim")
                AppPrefs.remove3("autodetectedBusinessSim")
                AppPrefs.INSTANCE.removeIn("mobilenumber", true)
                AppPrefs.remove3("com.cysadex.cp.DTAC_16383.CellEntryDisplayed")
                LOG.log(Log.INFO, "Reset the additional identities repository")
                api.replaceIdentities(emptyList())
                settings.clear()
                events.registerCallback(LogoutReason.ADDITIONAL_IDENTITY_UPDATED)
                return
            }
        }

        // Reached only when no re-onboarding is needed; the broadcast then tells the persistent
        // notification to refresh.
        api.replaceIdentities(identities)

        val intent = Intent("com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST")
        broadcaster.sendBroadcast(intent)
    }

    suspend fun updateCallerIdOverride(
        useAdditionalIdentityAsCallerId: Boolean
    ): ApiResult<*>? {
        // The server flag is the inverse of the argument: passing true sends and stores false, and
        // passing false sends and stores true.
        val enable = !useAdditionalIdentityAsCallerId
        val activeIdentityE164 = settings.getActiveAdditionalIdentity()
        if (activeIdentityE164 == null) {
            LOG.log(Log.WARN, "No active additional identity to update")
            return null
        }

        // Both null checks return null without making a request, so callers must treat null as
        // "nothing attempted", which is distinct from an ApiResult.Error.
        val activeIdentity = api.getIdentity(activeIdentityE164)
        if (activeIdentity == null) {
            LOG.log(Log.WARN, "Could not find matching additional identity to update")
            return null
        }

        val subscriberNumber = subscriber.getUsername()
        LOG.log(
            Log.INFO,
            "Found matching additional identity " +
                    LogRedactor.redactValue(activeIdentity.getE164Number())  +
                    " for subscriber " +
                    LogRedactor.redactValue(subscriberNumber)
        )
        // The path addresses the active identity under the subscriber's username, and retries on
        // server issues are enabled.
        val request = NetworkRequestImpl(
            requestType = VersionedResponseType.AdditionalIdentityBaseType.INSTANCE,
            networkClient = network,
            body = SIBodyUseAdditionalIdentityAsCallerId.V1(enable),
            path = SIObjectIdentity(null, null, subscriberNumber, activeIdentity.getE164Number()),
            clientFilename = "data.js",
            isRetryInCaseOfServerIssuesEnabled = true
        )
        val result = network.requestUnversioned(VersionedResponseType.AdditionalIdentityBaseType.INSTANCE, false, request)
        when (result) {
            is ApiResult.Success<*> -> {
                LOG.log(Log.INFO, "Successfully updated caller ID override for the additional identity")
                // The local copy is updated only after the server accepts the change, which keeps
                // the stored flag in step with the request body.
                api.updateIdentity(AdditionalIdentityModel(activeIdentity.getE164Number(), enable))
                // The old value is inverted in the same way as the argument; for example, a stored
                // flag of true logs an old value of false.
                val oldValue = !activeIdentity.useAsCallerIdForOutgoingCalls
                val logParams = JsonMap()
                logParams.putRounded("Override cell number", "Setting changed")
                logParams.putRounded("Success", "Result")
                logParams.putRounded(oldValue, "Old value")
                logParams.putRounded(useAdditionalIdentityAsCallerId, "New value")
                analytics.logEvent("Setting changed", logParams, null as String?, false)
                SettingsAnalytics.logSettingToggle(
                    config.tracker,
                    3,
                    ConnectionFailureReason.SuccessResult.INSTANCE,
                    useAdditionalIdentityAsCallerId
                )
                val intent = Intent("com.cysadex.cp.DTAC_16383.PERSISTENT_NOTIF_BROADCAST")
                broadcaster.sendBroadcast(intent)
            }
            is ApiResult.Error -> {
                LOG.log(Log.WARN, "Failed to update caller ID override for additional identity")
                // Failures go through logCallerIdChange, which logs the failure message and the
                // error's operation; the local identity is left unchanged.
                logCallerIdChange(
                    useAdditionalIdentityAsCallerId,
                    result.details
                )
            }
        }
        // Returns the raw result so the caller can tell success from failure.
        return result
    }
}
