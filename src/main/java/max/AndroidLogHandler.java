/*
 * Forwards java.util.logging records to Android's log. publish picks an android.util.Log priority
 * from the record's level and looks up a tag for the logger name in LoggerRegistry.tagNames,
 * deriving one when none is registered. If that tag is loggable at that priority, it prints the
 * message with any stack trace appended, split on newlines and into pieces of at most 4000
 * characters. close and flush have nothing to release or drain, since publish writes each record
 * at once.
 */
package max;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import kotlin.text.StringsKt;

public final class AndroidLogHandler extends Handler {
    /**
     * One shared instance can be attached to any number of loggers, because publish reads only
     * static registries and keeps no per-instance state.
     */
    public static final AndroidLogHandler INSTANCE = new AndroidLogHandler();

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void publish(LogRecord logRecord) {
        CopyOnWriteArraySet<Logger> copyOnWriteArraySet = LoggerRegistry.loggers;
        String loggerName = logRecord.getLoggerName();
        int levelValue = logRecord.getLevel().intValue();
        Level info = Level.INFO;
        // Map java.util.logging levels onto android.util.Log priorities
        int level;
        // Levels above INFO (WARNING at 900, SEVERE at 1000) become Log.WARN (5), INFO itself
        // becomes Log.INFO (4), and CONFIG, FINE and lower become Log.DEBUG (3), so no record is
        // ever logged above WARN.
        if (levelValue > info.intValue()) {
            level = 5;
        } else if (logRecord.getLevel().intValue() == info.intValue()) {
            level = 4;
        } else {
            level = 3;
        }
        String message = logRecord.getMessage();
        Throwable thrown = logRecord.getThrown();
        String component = LoggerRegistry.tagNames.get(loggerName);
        if (component == null) {
            component = StringExt.shorten(23, loggerName);
        }
        // The check comes before the stack trace is rendered, so records that the tag's log level
        // filters out cost no string building.
        if (Log.isLoggable(component, level)) {
            if (thrown != null) {
                message = message + "\n" + Log.getStackTraceString(thrown);
            }
            // Log line by line, in chunks of at most 4000 characters
            int length = message.length();
            int i = 0;
            // Example: a 9000-character line prints as 0–4000, 4000–8000 and 8000–9000, then i
            // jumps past its newline. Two newlines in a row print one empty entry, so blank lines
            // survive, while a trailing newline adds nothing.
            while (i < length) {
                int indexOf = StringsKt.indexOf(message, '\n', i, false);
                if (indexOf == -1) {
                    indexOf = length;
                }
                while (true) {
                    int min = Math.min(indexOf, i + 4000);
                    Log.println(level, component, message.substring(i, min));
                    if (min >= indexOf) {
                        break;
                    }
                    i = min;
                }
                i = indexOf + 1;
            }
        }
    }
}
