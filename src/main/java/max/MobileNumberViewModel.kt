package max

import org.koin.core.component.get

/**
 * The settings screen's view model for its Mobile number row (MobileNumberClickListener kind 0): the row refreshes
 * the additional identities and devices (RefreshAdditionalIdentitiesContinuation) where [settings] is enabled.
 */
class MobileNumberViewModel : BaseViewModel() {
    /** guess: the mobile call manager (ICM), the flag that CommpDeviceFetcher fetches the devices under. */
    @JvmField val settings: FeatureFlag2 = FeatureFlag2.MOBILE_ICM
    /** The tracker that the settings' Analytics switch turns on and off (SettingsClickListener3 kind 0). */
    @JvmField val analyticsTracker: AnalyticsTracker = get<Analytics>().tracker
}
