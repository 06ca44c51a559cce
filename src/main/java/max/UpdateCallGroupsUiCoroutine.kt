/*
 * Asks the view model's feature flags to fetch hunt groups.
 */
package max

class UpdateCallGroupsUiCoroutine(
        val viewModel: CallingModeViewModel
) {
    suspend fun invokeSuspend() {
        viewModel.featureFlags.fetchHuntGroups()
    }
}
