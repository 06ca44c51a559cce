package max

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import org.koin.core.component.get

/**
 * Fetches the additional identities, then the devices.
 */
internal suspend fun MobileNumberViewModel.refreshAdditionalIdentities() {
    get<AdditionalIdentitiesRepository>().fetchAdditionalIdentities()
    // The devices are fetched only after the identities fetch has returned.
    get<CommpDeviceFetcher>().fetchCommpDevices()
}

/** The Mobile number row's refresh (MobileNumberClickListener), launched in the view model's scope. */
class RefreshAdditionalIdentitiesContinuation(
    private val viewModel: MobileNumberViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshAdditionalIdentities()
}
