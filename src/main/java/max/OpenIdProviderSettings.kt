/*
 * Keeps OpenID login preferences under the "OpenIdProviderSettings" prefs name and tracks whether
 * the BG's SSO configuration has changed. fetchBgBaseInformation compares the server's current SSO
 * state with the stored "sso_configured_for_bg" flag, sets the two change flags for callers to
 * read afterwards, then stores the new state. The change flags are updated only on a successful
 * fetch, so after an error they keep their previous values.
 */
package max

import com.cysadex.network.si.responses.SIResponseBgBaseInformation
import org.koin.core.component.inject

class OpenIdProviderSettings : BaseSettingsController()
{
    companion object
    {
        val LOG = Logger(OpenIdProviderSettings::class.java)
    }

    var providerName: String? = null

    // Whether the SSO config state of BG has changed since we last checked
    var ssoNewlyConfigured = false
    var ssoNoLongerConfigured = false

    private val commPortal by inject<CommPortalService>()

    override fun getPrefsName(): String
    {
        return "OpenIdProviderSettings"
    }

    override fun clearAll()
    {
        // Every stored key except the Microsoft-account marker goes through removeBoolean, so that
        // marker survives clearAll.
        val keys = prefs(false).all.keys
                .filter { it != "was_previous_login_with_microsoft_account" }

        keys.forEach { removeBoolean(it, false) }
    }

    val loggedInProvider: OpenIdProvider?
        get()
        {
            // A missing or blank name means no provider; any other value must match an
            // OpenIdProvider constant exactly, or valueOf throws IllegalArgumentException.
            val openidProviderName = prefs(false).getString("logged_in_provider", "") ?: ""

            if (openidProviderName.isBlank())
            {
                return null
            }
            else
            {
                return OpenIdProvider.valueOf(openidProviderName)
            }
        }

    fun isLastLoginWithOpenId() =
        getBoolean("is_last_login_with_openid_provider", false)

    fun isMicrosoftLogin(): Boolean =
        isLastLoginWithOpenId() && loggedInProvider == OpenIdProvider.MICROSOFT

    suspend fun fetchBgBaseInformation()
    {
        val si = commPortal
        // Through requestUnversioned, as the other SI reads: an ended session's 401 is an error result.
        when (val result = si.requestUnversioned(VersionedResponseType.BgBaseInformationType.INSTANCE, false))
        {
            is ApiResult.Success ->
            {
                LOG.log(4, "Successfully retrieved BG base information")
                val bgBaseInfo = result.value
                // SSO counts as configured only for a V2 response with a non-blank aadTenantID; a
                // V1 or any other response type counts as not configured.
                val isConfiguredForSso = (bgBaseInfo !is SIResponseBgBaseInformation.V1)
                        && (bgBaseInfo is SIResponseBgBaseInformation.V2)
                        && !bgBaseInfo.aadTenantID.isNullOrBlank()

                // Has there been a change?
                val wasConfiguredForSso = getBoolean("sso_configured_for_bg", false)
                // Example: stored false and now true sets ssoNewlyConfigured true; stored true and
                // now true leaves both flags false.
                ssoNewlyConfigured = isConfiguredForSso && !wasConfiguredForSso
                ssoNoLongerConfigured = !isConfiguredForSso && wasConfiguredForSso

                setBoolean("sso_configured_for_bg", isConfiguredForSso)
            }

            is ApiResult.Error<*> ->
            {
                LOG.log(5, "Failed to get BG base information, with error ${result.statusCode}")
            }
        }
    }
}
