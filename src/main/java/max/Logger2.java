/*
 * Sends messages to Android's Log. The base methods always write, while getInstance lazily builds
 * one shared LogcatLogger at level 3 under a lock, and that subclass drops messages below its
 * level. createTag puts WM- in front of a tag and cuts the result to at most 23 characters.
 */
package max;

import android.content.Intent;
import android.util.Log;

/**
 * Logging facade with one shared instance. Subclasses decide which levels reach the output.
 * Made for a class, it is the app's logger (Logger3) under that class's tag.
 */
public class Logger2 extends Logger3 {
    public static final Object lock = new Object();
    /**
     * volatile, yet getInstance reads and writes it only under lock, so at most one LogcatLogger
     * is created.
     */
    public static volatile LogcatLogger instance = null;

    public Logger2(Class<?> clazz) {
        super(clazz);
    }

    public Logger2(String tag, String instanceId) {
        super(tag, instanceId);
    }

    /**
     * Used by LogcatLogger, which takes its tag from Logger2.class.
     */
    protected Logger2() {
        super(Logger2.class);
    }

    public void logWithIntent(String message, Intent intent, boolean withExtras) {
        logIntent(message, intent, withExtras);
    }

    public void logAction(String message) {
        userAction(message);
    }

    /**
     * The base versions log without any level check; LogcatLogger overrides each one to filter.
     */
    public void error( String tag, String message,  Throwable t) { Log.e(tag, message, t); }
    public void error( String tag, String message) { Log.e(tag, message); }

    public void info( String tag,  String message) { Log.i(tag, message); }
    public void debug( String tag,  String message,  Throwable t) { Log.d(tag, message, t); }
    public void debug( String tag,  String message) { Log.d(tag, message); }
    public void warn( String tag,  String message) { Log.w(tag, message); }

    public static Logger2 getInstance() {
        synchronized (lock) {
            if (instance == null) {
                // Level 3 equals Log.DEBUG, so debug, info, warn and error all pass the filters
                // below.
                instance = new LogcatLogger(3);
            }
            return instance;
        }
    }

    public static String createTag(String tag) {
        String str = "WM-";
        // maxLength is 23 - 3 = 20. A 25-character tag keeps its first 20, giving 23 in all; a
        // 20-character tag is kept whole; a 10-character tag gives WM- plus all 10. A null tag
        // throws.
        int maxLength = 23 - str.length();
        int length = tag.length();
        StringBuilder builder = new StringBuilder(23);
        builder.append(str);
        if (length >= maxLength) {
            builder.append(tag.substring(0, maxLength));
        } else {
            builder.append(tag);
        }
        String tag2 = builder.toString();
        return tag2;
    }


    public static final class LogcatLogger extends Logger2 {
        /**
         * A threshold in Log priority values: a message is written only when its priority is at
         * least this.
         */
        public final int loggingLevel;
        public LogcatLogger(final int loggingLevel) {
            this.loggingLevel = loggingLevel;
        }
        @Override
        public final void error(final String tag, final String message, final Throwable t) {
            // Log.ERROR is 6, so error output stays for any level up to 6 and disappears at 7 or
            // above.
            if (loggingLevel <= Log.ERROR) {
                Log.e(tag, message, t);
            }
        }
        @Override
        public final void error(final String tag, String message) {
            if (loggingLevel <= Log.ERROR) {
                Log.e(tag, message);
            }
        }
        @Override
        public final void info(String tag, String message) {
            if (loggingLevel <= Log.INFO) {
                Log.i(tag, message);
            }
        }
        @Override
        public final void debug( String tag, String message, Throwable throwable) {
            if (loggingLevel <= Log.DEBUG) {
                Log.d(tag, message, throwable);
            }
        }
        @Override
        public final void debug( String tag,  String message) {
            if (loggingLevel <= Log.DEBUG) {
                Log.d(tag, message);
            }
        }
        @Override
        public final void warn( String tag,  String message) {
            if (this.loggingLevel <= Log.WARN) {
                Log.w(tag, message);
            }
        }

    }

}
