/*
 * Configures the shared call manager screen for the mobile number: its tab, list type, call state,
 * toolbar title and banner are read from the overrides below.
 */
package max

import com.cysadex.cp.DTAC_16383.R
// The fetched ICM configurations, one per line.

class MobileIcmCallManagerSetting : CallManagerFragment() {
    override val forwardingNumberLabel = "MOBILE_ICM"
    override val subscriberId = 34359738368L
    override fun getCurrentTab() = ScreenName.SETTINGS_MOBILE_ICM
    override val listState get() = NumberType.MOBILE
    override val callState get() = IcmProfiles.mobileCallState
    override val toolbarState
        get() = IncomingCallManagerInfo(
            R.string.mobile_number_call_manager_title,
            R.string.call_manager_mobile_intro_banner_text,
        )
}
