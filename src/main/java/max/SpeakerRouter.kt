package max

import android.media.AudioManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Turns the device loudspeaker on or off for call and voicemail audio. */
object SpeakerRouter : KoinComponent {
    private val audioManager: AudioManager by inject()

    @JvmStatic
    fun setSpeakerOn(on: Boolean) {
        @Suppress("DEPRECATION")
        audioManager.isSpeakerphoneOn = on
    }

    @JvmStatic
    fun setSpeaker(on: Boolean) = setSpeakerOn(on)
}
