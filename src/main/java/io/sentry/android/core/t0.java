package io.sentry.android.core;

import android.content.Context;

import max.Logger3;

/**
 * Static helpers of the app, and the package-info evaluator; kind is kept from the merged callbacks.
 */
public final class t0 implements io.sentry.android.core.util.AndroidLazyEvaluator.AndroidEvaluator {
    // The Tink and Smack lambdas that R8 merged in here are left to the served libraries.
    public final int kind;

    public t0(int i) {
        this.kind = i;
    }

    // Zip record signature for the given header type
    public static long d(int i) {
        // Default result, returned for types 2 and 8.
        long signature = 134695760L;
        switch (i) {
            case 1:
                return 67324752L;
            case 2:
                break;
            case 3:
                // Breaks out to the shared return below rather than returning directly.
                signature = 33639248L;
                break;
            case 4:
                return 101010256L;
            case 5:
                return 808471376L;
            case 6:
                return 84233040L;
            case 7:
                return 134630224L;
            case 9:
                // Falls into case 8, so type 9 returns this value and type 8 returns the default.
                signature = 117853008L;
                // falls through
            case 8:
                return signature;
            case 10:
                return 101075792L;
            case 11:
                return 1L;
            case 12:
                return 39169L;
            default:
                // Types outside 1 to 12 throw NullPointerException.
                throw null;
        }
        return signature;
    }

    /**
     * Only 1 and 2 are valid. Anything else throws NullPointerException.
     */
    public static String e(int i) {
        switch (i) {
            case 1:
                return "Business";
            case 2:
                return "Mobile";
            default:
                throw null;
        }
    }

    @Override
    public final Object evaluate(Context context) {
        try {
            // Queries this app's own package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), p0.getPackageInfoFlags());
        } catch (Throwable th) {
            return null;
        }
    }


    /**
     * The reference constructor takes name, description, type, which is a different order from
     * this method's parameters.
     */
    public static kotlin.reflect.KMutableProperty1 g(Class type, String name, String description, kotlin.jvm.internal.ReflectionFactory serializerProvider) {
        kotlin.jvm.internal.MutablePropertyReference1Impl ref = new kotlin.jvm.internal.MutablePropertyReference1Impl(type, name, description, 0);
        return serializerProvider.mutableProperty1(ref);
    }

    public static void h(String prefix, String code, String message, Logger3 logger, int level) {
        // Parts are joined with no separator, so callers supply any spacing. A null part appears
        // as "null".
        logger.log(level, prefix + code + message);
    }

    /**
     * No separators are added beyond the ones passed in.
     */
    public static void i(StringBuilder sb, String a, String sep1, String b, String sep2) {
        sb.append(a);
        sb.append(sep1);
        sb.append(b);
        sb.append(sep2);
    }

    public static String f(String a, String b, String c) {
        return a + b + c;
    }
}
