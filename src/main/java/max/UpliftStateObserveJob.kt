/*
 * Collects the overlay's state flow and passes changes in status on to the overlay's
 * meeting-status handler. collectLatest drops the handling of a state once a newer one arrives.
 */
package max

import com.cysadex.overlay.ui.CallOverlay
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class UpliftStateObserveJob(private val overlay: CallOverlay,
                            @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(cs: CoroutineScope) {
        overlay.stateFlow.collectLatest { state ->
            val previous = overlay.previousMeetingStatus
            // After SUCCESS, only ENDED is passed on. Otherwise any state that differs from the
            // previous one is passed on, so repeats are skipped.
            if (previous == MeetingStatus.SUCCESS) {
                if (state == MeetingStatus.ENDED) {
                    CallOverlay.`access$handleMeetingStatus`(overlay, state)
                }
            } else if (state != previous) {
                CallOverlay.`access$handleMeetingStatus`(overlay, state)
            }
        }
    }
}
