/*
 * Fetches the current overriding value from the engine config's override source and stores it in
 * the view model's cellular VoIP setting.
 */
package max

internal class CheckOverridingCellNumberContinuation(private val viewModel: CallingModeViewModel) {
    suspend fun run() {
        val setting = viewModel.cellularVoipSetting
        val overriding = viewModel.engineConfig.overrideSource.fetchOverriding()
        setting.value = overriding
    }
}
