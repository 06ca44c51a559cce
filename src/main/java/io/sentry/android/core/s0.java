package io.sentry.android.core;

import android.app.ActivityManager;

import java.util.List;

import max.Logger3;

/**
 * Static helpers of the app, and the foreground-importance evaluator; kind is kept from the merged
 * callbacks.
 */
public final class s0 implements io.sentry.util.LazyEvaluator.Evaluator {
    // The Tink and Smack lambdas that R8 merged in here are left to the served libraries.
    public final int kind;

    public s0(int i) {
        this.kind = i;
    }

    /**
     * Maps 1 to 5 to display names. Any other value throws NullPointerException, so callers must
     * stay in that range.
     */
    public static String b(int i) {
        switch (i) {
            case 1:
                return "App EULA";
            case 2:
                return "App privacy statement";
            case 3:
                return "Carrier EULA";
            case 4:
                return "Carrier privacy statement";
            case 5:
                return "Acme privacy statement";
            default:
                throw null;
        }
    }

    /**
     * Valid inputs are 1 to 3 only. Anything else throws NullPointerException.
     */
    public static String c(int i) {
        switch (i) {
            case 1:
                return "Configured calling party number";
            case 2:
                return "Subscriber DN";
            case 3:
                return "Unsupported";
            default:
                throw null;
        }
    }

    /**
     * Returns the whole builder content, including anything appended before this call, then the
     * list's toString and the suffix.
     */
    public static String d(StringBuilder builder, List list, String suffix) {
        builder.append(list);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder e(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static void f(String prefix, int number, Logger3 logger, int level) {
        logger.log(level, new StringBuilder(prefix).append(number).toString());
    }

    public static void g(String prefix, String suffix, Logger3 logger) {
        logger.logMessage(new StringBuilder(prefix).append(suffix).toString());
    }

    /**
     * Kinds 11 to 14 expect the key types cast below; every other kind treats the key as a
     * LegacyProtoKey. A key of the wrong type fails with ClassCastException.
     */
    @Override
    public final Object evaluate() {
        try {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // 100 is the platform's IMPORTANCE_FOREGROUND, so this is true only while the process
            // is in the foreground.
            return Boolean.valueOf(runningAppProcessInfo.importance == 100);
        } catch (Throwable th) {
            return Boolean.FALSE;
        }
    }
}
