/*
 * Sends the handler's current caller and diversion info to its overlay view model.
 */
package max

internal class SaveVoiceCallInfoCoroutine(
        private val handler: OverlayController
) {
    suspend operator fun invoke() {
        handler.overlayViewModel.value.updateDiversionInfo(
                handler.callerInfo,
                handler.diversionInfo
        )
    }
}
