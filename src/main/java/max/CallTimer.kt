package max

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.format.DateUtils
import android.widget.TextView

/**
 * Shows a call's running time in a text view, once a second on the main thread. Callers stop it
 * with removeMessages(0).
 */
class CallTimer(private val view: TextView) : Handler(Looper.getMainLooper()) {
    private var startTime = 0L

    /** Starts from the call's start time (elapsed-realtime milliseconds). */
    fun start(startTime: Long) {
        this.startTime = startTime
        removeMessages(0)
        sendEmptyMessage(0)
    }

    override fun handleMessage(msg: Message) {
        // A call that has not connected has no start time (TrackedCall's -1): its status text stays.
        if (msg.what != 0 || startTime <= 0L) return
        val seconds = (SystemClock.elapsedRealtime() - startTime).coerceAtLeast(0L) / 1000L
        view.text = DateUtils.formatElapsedTime(seconds)
        sendEmptyMessageDelayed(0, 1000L)
    }
}
