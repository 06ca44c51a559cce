package io.sentry.android.core;

import max.Logger3;

/**
 * Helpers of the app that R8 outlined into this class; callers name them by their short names.
 */
public final class a {

    /**
     * For example, 5 and "byteCount < 0: " give "byteCount < 0: 5".
     */
    public static String g(long value, String prefix) {
        return prefix + value;
    }

    /** For example, the key prefix and "Mailbox" give the prefix followed by "Mailbox". */
    public static String g(String first, String second) {
        return first + second;
    }

    public static StringBuilder h(String first, int firstValue, String second, int secondValue, String third) {
        return new StringBuilder(first).append(firstValue).append(second).append(secondValue).append(third);
    }

    public static void j(String prefix, boolean value, Logger3 logger, int level) {
        logger.log(level, prefix + value);
    }

    /** The analytics name of a call type: 2 is a video call, 3 a call handled from the overlay. */
    public static String e(int callType) {
        return callType == 2 ? "Video" : callType == 3 ? "Overlay" : "Audio";
    }
}
