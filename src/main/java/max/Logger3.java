package max;

import android.content.Intent;
import android.util.Log;

/**
 * The app's logger: writes to the Android log under the simple name of the class it was made for.
 * Levels are android.util.Log priorities (4 INFO, 5 WARN, ...).
 */
public class Logger3 {
    public final String tag;
    /** Put before each message when set, e.g. the id of the call this logger is for. */
    public final String prefix;

    public Logger3(Class<?> clazz) {
        this(clazz, null);
    }

    public Logger3(Class<?> clazz, String instanceId) {
        this.tag = clazz.getSimpleName();
        this.prefix = instanceId == null ? "" : "[" + instanceId + "] ";
    }

    /** A logger under the given tag, e.g. a worker thread's name. */
    public Logger3(String tag, String instanceId) {
        this.tag = tag;
        this.prefix = instanceId == null ? "" : "[" + instanceId + "] ";
    }

    public void log(int priority, String message) {
        Log.println(priority, tag, prefix + message);
    }

    public void log(String message) {
        log(Log.INFO, message);
    }

    public void log(int priority, String message, Throwable t) {
        log(priority, message + '\n' + Log.getStackTraceString(t));
    }

    public void println(int priority, String message) {
        log(priority, message);
    }

    public void print(int priority, String message) {
        log(priority, message);
    }

    public void h(int priority, String message) {
        log(priority, message);
    }

    public void logAt(int priority, String message) {
        log(priority, message);
    }

    public void logAtLevel(int priority, String message) {
        log(priority, message);
    }

    /** Whether verbose messages reach the log for this tag. */
    public boolean v() {
        return Log.isLoggable(tag, Log.VERBOSE);
    }

    public void v(String message) {
        log(Log.VERBOSE, message);
    }

    public void verbose(String message) {
        log(Log.VERBOSE, message);
    }

    public void logDebug(String message) {
        log(Log.DEBUG, message);
    }

    public void logInfo(String message) {
        log(Log.INFO, message);
    }

    public void d(String message) {
        log(Log.DEBUG, message);
    }

    public void debug(String message) {
        log(Log.DEBUG, message);
    }

    public void i(String message) {
        log(Log.INFO, message);
    }

    public void info(String message) {
        log(Log.INFO, message);
    }

    public void logMessage(String message) {
        log(Log.INFO, message);
    }

    public void a(String message) {
        log(Log.WARN, message);
    }

    public void w(String message) {
        log(Log.WARN, message);
    }

    public void warn(String message) {
        log(Log.WARN, message);
    }

    public void warn(String message, Throwable t) {
        log(Log.WARN, message, t);
    }

    public void e(String message) {
        log(Log.ERROR, message);
    }

    public void e(String message, Throwable t) {
        log(Log.ERROR, message, t);
    }

    public void error(String message) {
        log(Log.ERROR, message);
    }

    public void error(String message, Throwable t) {
        log(Log.ERROR, message, t);
    }

    public void logError(String message) {
        log(Log.ERROR, message);
    }

    public void logError(String message, Throwable t) {
        log(Log.ERROR, message, t);
    }

    public void exception(String message, Throwable t) {
        log(Log.ERROR, message, t);
    }

    public void logException(String message, Throwable t) {
        log(Log.ERROR, message, t);
    }

    public void errorWithThrowable(String message, Throwable t) {
        log(Log.ERROR, message, t);
    }

    /** A step the user took (a click, a menu choice). */
    public void userAction(String message) {
        log(Log.INFO, "User action: " + message);
    }

    public void action(String message) {
        userAction(message);
    }

    public void logUserAction(String message) {
        userAction(message);
    }

    public void logIntent(Intent intent) {
        log(Log.INFO, "Intent: " + intent);
    }

    /** Logs a notification's intent with its (already redacted) text and title. */
    public void logIntent(Intent intent, String text, String title) {
        log(Log.INFO, "Notification title: " + title + ", text: " + text + ", intent: " + intent);
    }

    /** Logs the message and the intent, with its extras when withExtras is set. */
    public void logIntent(String message, Intent intent, boolean withExtras) {
        StringBuilder sb = new StringBuilder(String.valueOf(message)).append(' ').append(intent);
        if (withExtras && intent != null && intent.getExtras() != null) {
            sb.append(" extras: ").append(intent.getExtras().keySet());
        }
        log(Log.INFO, sb.toString());
    }

    public void d(String message, Intent intent, boolean withExtras) {
        logIntent(message, intent, withExtras);
    }

    public void debug(String message, Intent intent, boolean withExtras) {
        logIntent(message, intent, withExtras);
    }
}
