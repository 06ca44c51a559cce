package max

import android.util.Log

/** Where log lines of the native SIP stack go: the Android log, under the stack's own tag. */
class LogDispatcher {
    fun interface Writer {
        fun write(level: Int, tag: String, message: String)
    }

    private val writer = Writer { level, tag, message -> Log.println(level, tag, message) }

    fun getWriter(): Writer = writer

    companion object {
        @JvmStatic
        val instance = LogDispatcher()
    }
}
