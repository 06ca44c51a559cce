package max

import max.CallingModeViewModel3 as SettingsAccountViewModel
import org.koin.core.component.get

/**
 * Fetches the additional identities, then the devices.
 */
internal suspend fun SettingsAccountViewModel.refreshAdditionalIdentities() {
    get<AdditionalIdentitiesRepository>().fetchAdditionalIdentities()
    // The devices are fetched only after the identities fetch has returned.
    get<CommpDeviceFetcher>().fetchCommpDevices()
}
