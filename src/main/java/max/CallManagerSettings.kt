/*
 * Supplies the business-number variant of the call manager screen by overriding the base
 * fragment's properties with fixed values. The toolbar title and banner text are chosen on each
 * read by asking a device fetcher, resolved from Koin, whether devices can be fetched.
 */
package max

import com.cysadex.cp.DTAC_16383.R
import org.koin.core.component.get
// The fetched ICM configurations, one per line.

class CallManagerSettings : CallManagerFragment() {

    /**
     * The fetcher is resolved on first access only, under a lock, and later toolbar reads reuse
     * it.
     */
    private val lazyScope = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<CommpDeviceFetcher>() }

    override val forwardingNumberLabel get() = "BUSINESS_ICM"

    override val subscriberId get() = 68719476736L

    /**
     * This is a getter, so the check runs on every read and the strings can change between reads.
     */
    override val toolbarState get() = if (lazyScope.value.canFetchCommpDevices()) {
        IncomingCallManagerInfo(R.string.business_number_call_manager_title,
                R.string.call_manager_business_intro_banner_text)
    } else {
        IncomingCallManagerInfo(R.string.call_manager_toolbar_title,
                R.string.call_manager_intro_banner_text)
    }

    override val listState get() = NumberType.BUSINESS

    override val callState get() = IcmProfiles.businessCallManager

    override fun getCurrentTab() = ScreenName.SETTINGS_BUSINESS_ICM
}
