package max

import android.content.Context
import android.media.AudioManager
import com.cysadex.pjsip.AudioDriver

/** The device's audio set-up as the SIP stack starts with it: the audio processing settings in force, if any, and the AudioManager's output properties. */
object AudioEnvironment {
    @JvmField
    val log = Logger(AudioEnvironment::class.java)

    @JvmStatic
    var audioSettings: AudioSettings? = null

    /** An AudioManager property (OUTPUT_FRAMES_PER_BUFFER, OUTPUT_SAMPLE_RATE) as a number; -1 when the device doesn't report it. */
    @JvmStatic
    fun getAudioProperty(name: String): Int {
        val audioManager = AudioDriver.androidContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        return audioManager?.getProperty(name)?.toIntOrNull() ?: -1
    }
}
