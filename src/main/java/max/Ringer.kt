package max

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Rings and vibrates for an incoming call, as the phone's ringer mode allows. Calls from inside
 * the business get a distinctive vibration (a double pulse). Once suppressed (the user pressed a
 * volume key) it stays silent for this call.
 */
class Ringer(private val context: Context) {
    private var ringtone: Ringtone? = null
    private var vibrating = false
    private var suppressed = false

    private val audioManager get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val vibrator get() = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    fun start(distinctiveRingForInternalCall: Boolean) {
        if (suppressed) {
            log.write(4, "Ringing suppressed for this call")
            return
        }
        val mode = audioManager.ringerMode
        if (mode == AudioManager.RINGER_MODE_NORMAL && ringtone?.isPlaying != true) {
            val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE)
            ringtone = uri?.let { RingtoneManager.getRingtone(context, it) }?.also {
                it.audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
                it.play()
            }
        }
        val vib = vibrator
        if (mode != AudioManager.RINGER_MODE_SILENT && vib != null && vib.hasVibrator() && !vibrating) {
            val pattern = if (distinctiveRingForInternalCall) DISTINCTIVE_PATTERN else PATTERN
            vib.vibrate(VibrationEffect.createWaveform(pattern, 0))
            vibrating = true
        }
        log.write(4, "Ringing started, distinctive $distinctiveRingForInternalCall")
    }

    fun stop(suppress: Boolean) {
        ringtone?.stop()
        ringtone = null
        if (vibrating) {
            vibrator?.cancel()
            vibrating = false
        }
        if (suppress) {
            suppressed = true
        }
        log.write(4, "Ringing stopped, suppress $suppress")
    }

    companion object {
        @JvmField
        val log = Logger(Ringer::class.java)

        private val PATTERN = longArrayOf(0, 1000, 1000)
        private val DISTINCTIVE_PATTERN = longArrayOf(0, 300, 200, 300, 1200)
    }
}
