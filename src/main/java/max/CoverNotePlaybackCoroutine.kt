/*
 * Polls the activity's media player every 50 ms and writes the playback position as a fraction
 * into the cover note part of the view model state. The loop never ends by itself and stops only
 * when its coroutine is cancelled, which the delay call notices. The two constructors and both
 * invoke forms all lead to the same loop.
 */
package max

import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity
import com.cysadex.vm.frontend.copy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 *     Job to update playback progress.
 */
class CoverNotePlaybackCoroutine(private val activity: ForwardVoicemailAsVoicemailActivity) : suspend (CoroutineScope) -> Unit {

    /** The form the play button's click handler launches in the activity's lifecycle scope. */
    constructor(activity: ForwardVoicemailAsVoicemailActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        while (true) {
            delay(50)
            with(activity.viewModel) {
                val progressFraction =
                    this@CoverNotePlaybackCoroutine.activity.mediaPlayer?.let {
                        // With a position of 1500 and a duration of 6000 this gives 0.25; with no
                        // player the fraction is 0.
                        it.currentPosition.toFloat() / it.duration.toFloat()
                    } ?: 0f
                val coverNote = this.state.coverNoteState
                val newCoverNote =
                    coverNote.copy(playbackProgressPercentAsFraction = progressFraction)
                val newState = this.state.copy(coverNoteState = newCoverNote)
                // Both the plain state field and the observed mutable value get the same new
                // object, so readers of either agree.
                this.state = newState
                this.mutableState.value = newState
            }
        }
    }
}
