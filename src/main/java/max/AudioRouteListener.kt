package max

import com.cysadex.call.frontend.InCallActivity

/** Keeps the call screen in step with the audio route: the speaker button and the proximity lock. */
class AudioRouteListener(private val activity: InCallActivity) : AudioManagerWrapper.Listener {

    override fun onRouteChanged(audioRoute: AudioRoute) = onAudioRouteChanged(audioRoute)

    fun onAudioRouteChanged(audioRoute: AudioRoute?) {
        activity.runOnUiThread {
            activity.callUiState.audioRoute = audioRoute
            activity.callUiState.refresh()
            activity.updateProximityLock()
        }
    }
}
