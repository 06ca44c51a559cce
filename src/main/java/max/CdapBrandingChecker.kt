/*
 * Decides whether to fetch new branding from CDAP, then clears two pending-update flags.
 * refreshBranding first checks the stored EULA and privacy revisions, each behind its feature
 * flag, and returns at once if neither needs an update. Otherwise it skips the fetch during a VoIP
 * call or a native call. When the phone is idle, it resolves a CdapVersionRequester from Koin and
 * runs it. Every get<...>() call resolves from the global Koin context.
 */
package max

import android.preference.PreferenceManager
import com.cysadex.pjsip.PJSUA
import kotlinx.coroutines.CoroutineScope
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.context.GlobalContext
import max.ToggleStore as VoiceMailSharedPrefs

// A VoIP call is one the SIP stack holds; the device is on its packet data connection when no
// native (circuit-switched) call is under way.
private val PJSUA.Companion.isVoipCallActive get() = PJSUA.hasCallsInProgress()
private val PhoneCallHelper.isConnectedOverPS get() = isIdle()

class CdapBrandingChecker(
    private val settings: VoiceMailSharedPrefs,
    private val networkInfo: PhoneCallHelper,
    private val eulaRepository: ImProvider,
    appScope: AppScope,
) : KoinComponent {

    val scope: CoroutineScope =
        CoroutineScope(appScope.getScope())

    // Returns early without touching preferences when no revision needs updating; every other path
    // ends by clearing both update flags.
    suspend fun refreshBranding(activity: ContextMenuTrackingActivity, callback: Disposable) {
        val lastRunTime =
            settings.getLong("com.cysadex.cp.DTAC_16383.LastCDAPUpdateTime", 0)
        get<BrandConfig>()
        LOG.d(
            "CdapBrandingChecker: lastRunTime=" + lastRunTime +
                    ", currentTime=" + System.currentTimeMillis() +
                    "hasLoggedIn:" + AppPrefs.prefs.getBoolean(
                "com.cysadex.cp.DTAC_16383.HasLoggedIn",
                false
            )
        )

        // For example, with the flag on and a stored revision of 0 this is true; with a stored
        // revision of 3, or with the flag off, it is false.
        val updateEula = (FeatureFlag.CDAP_EULA.getBooleanValue()) &&
                (settings!!.getInt(
                    "com.cysadex.cp.DTAC_16383.EULARevision",
                    0
                ) == 0)

        val updateCarrierPrivacyRevision =
            (FeatureFlag.CARRIER_PRIVACY_REVISION.getBooleanValue()) &&
                    (settings.getInt(
                        "com.cysadex.cp.DTAC_16383.PrivacyStatementRevision",
                        0
                    ) == 0)

        if (!(updateEula || updateCarrierPrivacyRevision)) {
            return
        }

        val inVoipCall: Boolean = PJSUA.isVoipCallActive
        val isPS = networkInfo!!.isConnectedOverPS

        // The VoIP check comes first, so an active SIP call blocks the fetch even when the phone
        // reports idle.
        if (inVoipCall) {
            // if the user is in a VoIP call, do nothing

            LOG.log(4, "Didn't get CDAP branding - user is in a VoIP call")
        } else if (isPS) {
            LOG.log(
                4, "Get new branding from CDAP. Last branding at time $lastRunTime"
            )
            // Koin passes the activity, the callback and true to the requester's definition.
            val getter = get<CdapVersionRequester> { parametersOf(activity, callback, true) }
            getter.run()
        } else {
            LOG.log(4, "Didn't get CDAP branding - user is in a native call")
        }
        // commit writes synchronously. Both flags are cleared on all three branches, including
        // when a call prevented the fetch.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("update cdap eula", false).commit()
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("update cdap carrier privacy revision", false).commit()
    }

    // Ties this component to the app-wide Koin container rather than a scoped one.
    override fun getKoin(): Koin = GlobalContext.get()

    companion object {
        private val LOG: Logger2 =
            Logger2(CdapBrandingChecker::class.java)
    }
}
