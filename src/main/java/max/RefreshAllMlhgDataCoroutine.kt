/*
 * Refreshes all settings, then syncs them if eligible, strictly in that order.
 */
package max

class RefreshAllMlhgDataCoroutine(private val viewModel: SettingsViewModel) {
    suspend fun refreshAllMlhgData() {
        viewModel.settings.refreshAll()
        viewModel.settings.syncIfEligible()
    }
}
