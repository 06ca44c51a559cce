package io.sentry.util;

import max.LogRedactor;
import max.Logger3;

/**
 * String helpers of the app that R8 outlined into this class; callers name them by their short
 * names.
 */
public final class o {

    public static String f(String first, String second) {
        return first + second;
    }

    public static StringBuilder g(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends a flag, a label, a second flag and the next label, as the toString methods that call
     * this build "name=value, " lists.
     */
    public static void i(StringBuilder sb, boolean first, String label, boolean second, String nextLabel) {
        sb.append(first);
        sb.append(label);
        sb.append(second);
        sb.append(nextLabel);
    }

    /**
     * The analytics name of a message type (0 voicemail, 1 report, 2 fax, 3 missed reminder,
     * 4 video); other codes are named as voicemail.
     */
    public static String d(int type) {
        switch (type) {
            case 1:
                return "Report";
            case 2:
                return "Fax";
            case 3:
                return "Missed reminder";
            case 4:
                return "Video";
            default:
                return "Voicemail";
        }
    }

    /** Logs the value, redacted, at DEBUG level. */
    public static void j(LogRedactor redactor, String value, Logger3 logger) {
        logger.d(redactor.redactField(value));
    }

    /** Why a camera flip failed, as analytics report it: 1 no back camera, 2 no front camera, else the same camera. */
    public static String c(int reason) {
        return reason == 1 ? "No back camera" : reason == 2 ? "No front camera" : "Same camera";
    }

    /** An ECM status for analytics (EcmFragment: 1 available, 2 forward, 3 do not disturb; guess: the names of those rows). */
    public static String b(int status) {
        return status == 1 ? "Available" : status == 2 ? "Forward" : "Do not disturb";
    }
}
