package max

import android.os.Handler
import android.os.Looper

/** Runs work after a delay on the main thread, with a handle to cancel it. */
class TimeoutScheduler {
    private val handler = Handler(Looper.getMainLooper())

    inner class Timeout internal constructor(private val action: Runnable) {
        fun cancel() {
            handler.removeCallbacks(action)
        }
    }

    fun schedule(delayMillis: Long, action: Runnable): Timeout {
        handler.postDelayed(action, delayMillis)
        return Timeout(action)
    }
}
