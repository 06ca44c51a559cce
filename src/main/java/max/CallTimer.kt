package max

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.format.DateUtils
import android.widget.TextView

/**
 * Shows a call's duration in a text view, updated every second from the main thread. The start
 * time is on the SystemClock.elapsedRealtime() clock; removeMessages(0) stops the updates.
 */
class CallTimer(private val view: TextView) : Handler(Looper.getMainLooper()) {
    private var startTime = 0L

    fun start(startTime: Long) {
        this.startTime = startTime
        removeMessages(TICK)
        sendEmptyMessage(TICK)
    }

    override fun handleMessage(msg: Message) {
        val elapsedSeconds = (SystemClock.elapsedRealtime() - startTime) / 1000
        view.text = DateUtils.formatElapsedTime(maxOf(0L, elapsedSeconds))
        sendEmptyMessageDelayed(TICK, 1000L)
    }

    companion object {
        private const val TICK = 0
    }
}
