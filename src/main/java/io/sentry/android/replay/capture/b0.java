package io.sentry.android.replay.capture;

import max.Logger3;

/**
 * Logging helper of the app that R8 outlined into this class; callers name it by its short name.
 */
public final class b0 {

    /**
     * Logs the prefix and value at info level (4), the level the app's other outlined loggers are
     * given for such messages.
     */
    public static void i(String prefix, String value, Logger3 logger) {
        logger.log(4, prefix + value);
    }
}
