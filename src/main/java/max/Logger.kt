package max

import android.content.Intent
import android.util.Log

/**
 * The app's logger: writes to the Android log (android.util.Log) under the simple name of the class
 * it was made for. Priorities are those of android.util.Log (4 INFO, 5 WARN, ...).
 */
class Logger(tag: String, instanceId: String?) : Logger2(tag, instanceId) {
    // The app's other logger types (Logger3, Logger2) are this one's supertypes, so a Kotlin
    // logger can be read from Java code that names either of them.

    constructor(clazz: Class<*>) : this(clazz.simpleName, null)

    constructor(clazz: Class<*>, instanceId: String?) : this(clazz.simpleName, instanceId)

    fun write(priority: Int, message: String?) = log(priority, message)

    fun write(message: String?) = log(Log.INFO, message)

    /** Logs entry into the calling method. */
    fun trace() {
        val caller = Thread.currentThread().stackTrace.getOrNull(3)
        log(Log.VERBOSE, "trace: ${caller?.methodName}")
    }

    fun trace(message: String?) = log(Log.VERBOSE, message)

    /** The message is built only when DEBUG messages reach the log. */
    inline fun d(message: () -> String) {
        if (Log.isLoggable(tag, Log.DEBUG)) d(message())
    }

    /** The format's placeholders take the arguments; a format they do not fit is logged with the arguments after it. */
    fun debug(format: String, vararg args: Any?) = log(Log.DEBUG,
        try { String.format(format, *args) } catch (e: java.util.IllegalFormatException) { "$format ${args.joinToString()}" })

    /** The message is built only when INFO messages reach the log. */
    inline fun i(message: () -> String) {
        if (Log.isLoggable(tag, Log.INFO)) i(message())
    }

    fun w(message: String?, t: Throwable?) = log(Log.WARN, withStack(message, t))

    /** The message is built only when WARN messages reach the log. */
    inline fun w(message: () -> String) {
        if (Log.isLoggable(tag, Log.WARN)) w(message())
    }

    fun logEvent(message: String?) = log(Log.INFO, "Event: $message")

    /** Logs the message and the object (an intent's extras' keys too when withExtras is set). */
    fun logObject(message: String?, obj: Any?, withExtras: Boolean) {
        if (obj is Intent) logIntent(message, obj, withExtras) else log(Log.INFO, "$message $obj")
    }

    private fun withStack(message: String?, t: Throwable?): String =
        if (t == null) message.toString() else message + '\n' + Log.getStackTraceString(t)
}

/** A logger tagged with T's simple name. */
inline fun <reified T : Any> Logger(): Logger = Logger(T::class.java)
