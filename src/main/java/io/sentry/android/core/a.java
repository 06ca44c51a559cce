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

    /**
     * The "Type" of a call analytics event, from the screen the action came from: 1 the audio call
     * screen, 2 the video call screen, 3 the call overlay.
     */
    public static String e(int callType) {
        switch (callType) {
            case 1:
                return "Audio";
            case 2:
                return "Video";
            case 3:
                return "Overlay";
            default:
                throw new IllegalArgumentException("Unknown call type " + callType);
        }
    }

    /** The "Action" of a callback numbers analytics event: 1 adding a number, 2 editing one. */
    public static String f(int action) {
        switch (action) {
            case 1:
                return "Add";
            case 2:
                return "Edit";
            default:
                throw new IllegalArgumentException("Unknown action " + action);
        }
    }
}
