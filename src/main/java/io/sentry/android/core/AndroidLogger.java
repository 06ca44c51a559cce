/*
 * Sends logging calls to android.util.Log under one fixed tag and maps each level constant to an
 * Android priority. The varargs method with a throwable formats the message only when arguments
 * are given, then hands off to the three-argument method. The varargs method without a throwable
 * picks a priority itself and writes through Log.println, which takes no throwable.
 */
package io.sentry.android.core;

import android.util.Log;

import io.sentry.ILogger;

/**
 * Logger interface implementation that prints messages via {@link android.util.Log}.
 */
public final class AndroidLogger implements ILogger {

    private final static String TAG = "Sentry";

    @Override
    public void c(io.sentry.t level, String message, Throwable throwable) {
        // Any level not matched by a case here is logged through Log.d.
        switch (level) {
            case INFO:
                Log.i(TAG, message, throwable);
                break;
            case WARNING:
                Log.w(TAG, message, throwable);
                break;
            case ERROR:
                Log.e(TAG, message, throwable);
                break;
            case FATAL:
                Log.wtf(TAG, message, throwable);
                break;
            default:
                Log.d(TAG, message, throwable);
                break;
        }
    }

    @Override
    public void a(io.sentry.t level, Throwable throwable, String message, Object... args) {
        // With no arguments the message is passed unformatted, so a message such as "100%" is
        // logged as is instead of being read as a format specifier.
        if (args.length == 0) {
            c(level, message, throwable);
        } else {
            c(level, String.format(message, args), throwable);
        }
    }

    @Override
    public void f(io.sentry.t level, String message, Object... args) {
        // WARN is the starting value, so the WARNING cases below leave it unchanged.
        int priority = Log.WARN;
        if (args.length == 0) {
            switch (level) {
                case ERROR:
                    priority = Log.ERROR;
                    break;
                case INFO:
                    priority = Log.INFO;
                    break;
                case WARNING:
                    break;
                case FATAL:
                    priority = Log.ASSERT;
                    break;
                default:
                    priority = Log.DEBUG;
                    break;
            }
            Log.println(priority, TAG, message);
        } else {
            // Picks the same priority as the no-argument branch; only the message text differs.
            switch (level) {
                case ERROR:
                    priority = Log.ERROR;
                    break;
                case INFO:
                    priority = Log.INFO;
                    break;
                case WARNING:
                    break;
                case FATAL:
                    priority = Log.ASSERT;
                    break;
                default:
                    priority = Log.DEBUG;
                    break;
            }
            // String.format throws if the specifiers in the message do not fit the given
            // arguments.
            Log.println(priority, TAG, String.format(message, args));
        }
    }

    @Override
    public boolean h(io.sentry.t level) {
        // Returns true for any level, so a caller that checks this never skips a message.
        return true;
    }
}
