package max

import android.content.Intent
import android.util.Log

/**
 * The app's logger: writes to the Android log (android.util.Log) under the simple name of the class
 * it was made for. Priorities are those of android.util.Log (4 INFO, 5 WARN, ...).
 */
class Logger(val tag: String, instanceId: String?) {
    /** Put before each message when set, e.g. the id of the call this logger follows. */
    private val prefix: String = if (instanceId == null) "" else "[$instanceId] "

    constructor(clazz: Class<*>) : this(clazz.simpleName, null)

    constructor(clazz: Class<*>, instanceId: String?) : this(clazz.simpleName, instanceId)

    fun log(priority: Int, message: String?) {
        Log.println(priority, tag, prefix + message)
    }

    fun log(message: String?) = log(Log.INFO, message)

    fun write(priority: Int, message: String?) = log(priority, message)

    fun write(message: String?) = log(Log.INFO, message)

    fun println(priority: Int, message: String?) = log(priority, message)

    fun h(priority: Int, message: String?) = log(priority, message)

    /** Logs entry into the calling method. */
    fun trace() {
        val caller = Thread.currentThread().stackTrace.getOrNull(3)
        log(Log.VERBOSE, "trace: ${caller?.methodName}")
    }

    fun trace(message: String?) = log(Log.VERBOSE, message)

    fun v(message: String?) = log(Log.VERBOSE, message)

    fun d(message: String?) = log(Log.DEBUG, message)

    /** The message is built only when DEBUG messages reach the log. */
    inline fun d(message: () -> String) {
        if (Log.isLoggable(tag, Log.DEBUG)) d(message())
    }

    fun debug(message: String?) = log(Log.DEBUG, message)

    /** The format's placeholders take the arguments; a format they do not fit is logged with the arguments after it. */
    fun debug(format: String, vararg args: Any?) = log(Log.DEBUG,
        try { String.format(format, *args) } catch (e: java.util.IllegalFormatException) { "$format ${args.joinToString()}" })

    fun i(message: String?) = log(Log.INFO, message)

    fun info(message: String?) = log(Log.INFO, message)

    /** The message is built only when INFO messages reach the log. */
    inline fun i(message: () -> String) {
        if (Log.isLoggable(tag, Log.INFO)) i(message())
    }

    @JvmOverloads
    fun w(message: String?, t: Throwable? = null) = log(Log.WARN, withStack(message, t))

    /** The message is built only when WARN messages reach the log. */
    inline fun w(message: () -> String) {
        if (Log.isLoggable(tag, Log.WARN)) w(message())
    }

    @JvmOverloads
    fun warn(message: String?, t: Throwable? = null) = log(Log.WARN, withStack(message, t))

    @JvmOverloads
    fun e(message: String?, t: Throwable? = null) = log(Log.ERROR, withStack(message, t))

    @JvmOverloads
    fun error(message: String?, t: Throwable? = null) = log(Log.ERROR, withStack(message, t))

    @JvmOverloads
    fun logError(message: String?, t: Throwable? = null) = log(Log.ERROR, withStack(message, t))

    fun logException(message: String?, t: Throwable?) = log(Log.ERROR, withStack(message, t))

    /** A step the user took (a click, a menu choice). */
    fun userAction(message: String?) = log(Log.INFO, "User action: $message")

    fun logUserAction(message: String?) = userAction(message)

    fun logAction(message: String?) = userAction(message)

    fun logEvent(message: String?) = log(Log.INFO, "Event: $message")

    fun logIntent(intent: Intent?) = log(Log.INFO, "Intent: $intent")

    /** Logs the message and the intent, with its extras' keys when withExtras is set. */
    fun logIntent(message: String?, intent: Intent?, withExtras: Boolean) {
        val extras = intent?.extras
        log(Log.INFO, if (withExtras && extras != null) "$message $intent extras: ${extras.keySet()}" else "$message $intent")
    }

    /** Logs the message and the object (an intent's extras' keys too when withExtras is set). */
    fun logObject(message: String?, obj: Any?, withExtras: Boolean) {
        if (obj is Intent) logIntent(message, obj, withExtras) else log(Log.INFO, "$message $obj")
    }

    private fun withStack(message: String?, t: Throwable?): String =
        if (t == null) message.toString() else message + '\n' + Log.getStackTraceString(t)
}

/** A logger tagged with T's simple name. */
inline fun <reified T : Any> Logger(): Logger = Logger(T::class.java)
