package com.cysadex.pjsip

import android.content.Context

/** The Java side of the native stack's audio device; PJSUA hands it the app's context. */
class AudioDriver {
    companion object {
        /**
         * Body of the driver's playback thread: raises it to the audio priority before the native
         * side feeds it frames (no caller builds the task that runs it).
         */
        @JvmStatic
        fun runPlayThread(driver: AudioDriver) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
        }

        @JvmStatic
        var androidContext: Context? = null
    }
}
