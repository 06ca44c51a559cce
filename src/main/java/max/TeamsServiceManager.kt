package max

import android.app.Activity
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.cysadex.meeting.teams.LicenseDetails
import com.cysadex.meeting.teams.OnlineMeeting
import max.CosManager as UserSession

/** Handles operations to Teams API and user license management. */
class TeamsServiceManager(
    private val teamsApi: TeamsMeetingRepository,
    // connectivity needed to check if microsoft is logged in
    private val connectivity: OpenIdProviderSettings,
    private val userSession: UserSession,
) : SettingsController() {
    private val tag = "TeamsSettings"

    /**
     * Recomputed on every updateLicenseState call from the stored flag before it is overwritten.
     * Both stay false when the license state is unchanged.
     */
    var newlyLicensed: Boolean = false
    var licenseRevoked: Boolean = false
    var pendingCheck: Boolean = false
    var checkComplete: Boolean = false

    /** Set by ClassOfService when the class of service takes Teams away, or grants it; once set they stay set. */
    @JvmField var teamsRemoved: Boolean = false
    @JvmField var teamsAdded: Boolean = false

    override fun getTag() = tag

    /**
     * Creates a new online meeting for the signed in user.
     *
     * @param newMeeting Resource to describe the meeting to create
     *
     * @return The newly created OnlineMeeting object.
     */
    suspend fun createOnlineMeeting(newMeeting: OnlineMeeting) : OnlineMeeting? {
        // Silent token request with remote set to false. An auth failure yields null rather than
        // an exception.
        val authConnection = AuthServiceDispatcher[OpenIdProvider.MICROSOFT].sendRequest(MsalAuthManager.scopes, false)

        return when (authConnection) {
            is AuthResult.Success -> {
                LOG.log(Log.INFO, "Create new meeting")
                val token = authConnection.value.accessToken
                teamsApi.createOnlineMeeting(token, newMeeting)
            }
            is AuthResult.Failure -> {
                LOG.error("Create new meeting failed with error: ${authConnection.error}")
                null
            }
        }
    }

    /**
     * Deletes an online meeting.
     */
    suspend fun deleteOnlineMeeting(idForDeletion: String?) : Boolean {
        // A null id returns false without requesting a token.
        if (idForDeletion == null) {
            LOG.log(Log.WARN, "Couldn't delete online meeting, idForDeletion is null")
            return false
        }

        val authConnection = AuthServiceDispatcher[OpenIdProvider.MICROSOFT].sendRequest(MsalAuthManager.scopes, false)

        when (authConnection) {
            is AuthResult.Success -> {
                val token = authConnection.value.accessToken
                val deleteSuccessful = teamsApi.confirmMeetingUpdate(token, idForDeletion)
                if (deleteSuccessful) {
                    LOG.log(Log.INFO, "Online meeting ${LogRedactor.redactValue(idForDeletion)} is successfully deleted ")
                } else {
                    LOG.log(Log.WARN, "Online meeting ${LogRedactor.redactValue(idForDeletion)} deletion has failed")
                }
                return deleteSuccessful
            }
            else -> {
                // Every non-Success result is handled as Failure, and the cast throws if
                // AuthResult has any other subtype.
                LOG.error("Delete online meeting ${LogRedactor.redactValue(idForDeletion)} silently failed with error: ${(authConnection as AuthResult.Failure).error}")
                return false
            }
        }
    }

    /**
     * Fetches teams license details interactively.
     *
     * @param activity The current activity.
     * @return Boolean indicating whether request was successful or not.
     */
    suspend fun getLicenseDetailsInteractively(activity: Activity): Boolean {
        // Unlike the silent variants, this can show sign-in UI on the given activity.
        val authConnection = AuthServiceDispatcher[OpenIdProvider.MICROSOFT].startSession(activity, MsalAuthManager.scopes)
        return when (authConnection) {
            is AuthResult.Success -> {
                LOG.log(Log.INFO, "Get user license details interactively")
                val token = authConnection.value.accessToken
                val licenseDetails = teamsApi.fetchLicenseDetails(token)
                // Null details return false and leave the stored license flag and transition flags
                // untouched.
                if (licenseDetails != null) {
                    updateLicenseState(licenseDetails)
                    true
                } else {
                    LOG.log(Log.WARN, "Couldn't get license details interactively")
                    false
                }
            }
            is AuthResult.Failure -> {
                LOG.error("Get user license details interactively failed with error: ${authConnection.error}")
                false
            }
        }
    }

    /**
     * Fetches teams license details silently.
     *
     * @return Boolean indicating whether request was successful or not.
     */
    suspend fun getLicenseDetailsSilently(remote: Boolean): Boolean {
        // The caller's remote flag is passed straight through to the token request.
        val authConnection = AuthServiceDispatcher[OpenIdProvider.MICROSOFT].sendRequest(MsalAuthManager.scopes, remote)
        return when (authConnection) {
            is AuthResult.Success -> {
                LOG.log(Log.INFO, "Get user license details silently")
                val token = authConnection.value.accessToken
                val licenseDetails = teamsApi.fetchLicenseDetails(token)
                if (licenseDetails != null) {
                    updateLicenseState(licenseDetails)
                    true
                } else {
                    LOG.log(Log.WARN, "Couldn't get license details silently")
                    false
                }
            }
            is AuthResult.Failure -> {
                LOG.error("Get user license details silently failed with error: ${authConnection.error}")
                false
            }
        }
    }

    /**
     * Checks if teams can be used based on [licensed, primary voice and microsoft connectivity].
     */
    fun canUseTeams(): Boolean {
        // All four conditions must hold. The license flag defaults to false, so this returns false
        // until a fetch has stored a license.
        return userSession.isCallBackAllowed && connectivity.isMicrosoftLogin() && getBooleanSetting("teams_has_provisioned_license", false) && !userSession.isNativeVoiceSelected
    }

    /** An online meeting can be deleted with its invite only while Teams can be used. */
    fun isMeetingDeletionEnabled(): Boolean = canUseTeams()

    /** Meetings go through Teams (created online, named by their join URL) while Teams can be used. */
    fun isTeamsMode(): Boolean = canUseTeams()

    fun isTeamsEnabled(): Boolean = canUseTeams()

    /** Whether Teams is on, as the class of service and meeting checks ask it. */
    fun isEnabled(): Boolean = canUseTeams()

    /**
     * A screen came to the foreground: a licence check left pending (it needed sign-in UI) runs
     * now, interactively on that screen. (Guess from pendingCheck and checkComplete.)
     */
    fun notifyResumed(activity: Activity) {
        if (!pendingCheck || activity !is LifecycleOwner) return
        pendingCheck = false
        activity.lifecycleScope.launch { checkComplete = getLicenseDetailsInteractively(activity) }
    }

    /**
     * Updates license details
     */
    fun updateLicenseState(licenseDetails: LicenseDetails) {
        LOG.log(Log.INFO, "Check if user has TEAMS1 license")
        // Licensed only if some license has a TEAMS1 plan with status exactly "Success". Any other
        // status counts as unlicensed.
        val hasTeamLicenseProvisioned = licenseDetails.licenses.any { license ->
            license.servicePlans.any { plan ->
                plan.servicePlanName == "TEAMS1" && plan.provisioningStatus == "Success"
            }
        }

        // Must be read before the flag is saved below, otherwise neither transition could ever be
        // detected.
        val existingState = getBooleanSetting("teams_has_provisioned_license", false)
        // Example: stored false and now licensed gives newlyLicensed true and licenseRevoked
        // false. Stored true and now unlicensed gives the reverse.
        newlyLicensed = hasTeamLicenseProvisioned && !existingState
        licenseRevoked = !hasTeamLicenseProvisioned && existingState

        LOG.log(Log.INFO, "User ${if (hasTeamLicenseProvisioned) "has" else "doesn't have"} valid TEAMS1 license")
        setBooleanSetting("teams_has_provisioned_license", hasTeamLicenseProvisioned)
    }

    companion object {
        private val LOG = Logger2(TeamsServiceManager::class.java)
    }
}
