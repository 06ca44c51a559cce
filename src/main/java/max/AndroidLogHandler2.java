/*
 * Bridges java.util.logging records to Android logging. publish maps each record's level to an
 * Android log priority and prefixes the simple source class name to the formatted message. When
 * Log.isLoggable allows that priority for the fixed tag, it hands the text to LogRouter's logger.
 * close and flush have no work to do.
 */
package max;

import android.util.Log;

import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidLogHandler2 extends Handler {
    public final String tag = "SMACK";

    public AndroidLogHandler2() {
        setFormatter(new SimpleFormatter());
    }

    @Override // java.util.logging.Handler
    public final void close() {
    }

    @Override // java.util.logging.Handler
    public final void flush() {
    }

    @Override // java.util.logging.Handler
    public final void publish(LogRecord logRecord) {
        if (logRecord == null) {
            return;
        }
        java.util.logging.Level level = logRecord.getLevel();
        // Maps levels to the Android Log constants: INFO to INFO (4), WARNING to WARN (5), FINE,
        // FINER and FINEST to DEBUG (3), SEVERE to ERROR (6), and OFF, ALL and CONFIG to VERBOSE
        // (2); any other level, such as a custom one, gets 0.
        int i = Intrinsics.areEqual(level, java.util.logging.Level.INFO) ? 4 : Intrinsics.areEqual(level, java.util.logging.Level.WARNING) ? 5 : (Intrinsics.areEqual(level, java.util.logging.Level.FINE) || Intrinsics.areEqual(level, java.util.logging.Level.FINER) || Intrinsics.areEqual(level, java.util.logging.Level.FINEST)) ? 3 : Intrinsics.areEqual(level, java.util.logging.Level.SEVERE) ? 6 : (Intrinsics.areEqual(level, java.util.logging.Level.OFF) || Intrinsics.areEqual(level, java.util.logging.Level.ALL) || Intrinsics.areEqual(level, java.util.logging.Level.CONFIG)) ? 2 : 0;
        // Zero marks a level outside the mapping above, so a record with a custom Level fails here
        // instead of being logged at a guessed priority.
        if (i == 0) {
            throw new IllegalArgumentException("Unexpected java.util.logging.Level: " + level);
        }
        String sourceClassName = logRecord.getSourceClassName();
        // The +1 drops the package up to and including its last separator, leaving the simple
        // class name.
        String substring = sourceClassName != null ? sourceClassName.substring(sourceClassName.lastIndexOf(".") + 1) : null;
        Formatter formatter = getFormatter();
        // The text sent on is the simple class name, a space, then the message run through the
        // formatter's formatMessage, which fills in the record's parameters.
        String sb2 = StringConcat.concat(substring, " ", formatter != null ? formatter.formatMessage(logRecord) : null);
        String str = this.tag;
        // The priority check comes before the call to LogRouter, so records below the level set
        // for this tag never reach the logger.
        if (Log.isLoggable(str, i)) {
            LogRouter.holder.getLogger().log(i, str, sb2);
        }
    }
}
