/*
 * Static helpers map 1-based ordinals to collection names, labels or small ints, and a lazy
 * evaluator fetches the app's own ApplicationInfo. The mappers share no state, and each throws a
 * NullPointerException for an unknown ordinal.
 */
package io.sentry.android.core;

import android.content.Context;

import max.PackageFlags;

public final class w0 implements io.sentry.android.core.util.AndroidLazyEvaluator.AndroidEvaluator {
    // The Tink and Smack lambdas that R8 merged in here are left to the served libraries.
    public final int d;

    public w0(int i) {
        this.d = i;
    }

    // Collection name for a 1-based ordinal; unknown ordinals throw.
    public static String b(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        throw null;
                    }
                    return "groups";
                }
                return "anonymous_people";
            }
            return "people";
        }
        return "events";
    }

    /**
     * The identity on 1..3: 1 becomes 1, 2 becomes 2 and 3 becomes 3. Anything else throws.
     */
    public static int d(int i) {
        int result = 1;
        if (i != 1) {
            result = 2;
            if (i != 2) {
                if (i != 3) {
                    throw null;
                }
                return 3;
            }
        }
        return result;
    }

    // Display label for a rotation preference ordinal.
    public static String e(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    throw null;
                }
                return "Lock to portrait";
            }
            return "Lock to landscape";
        }
        return "Ask when rotating";
    }

    /**
     * The identity on 1..2. Any other value throws.
     */
    public static int f(int i) {
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Returns the builder so callers can keep appending; for example g(5, "a=", ";") holds "a=5;".
     */
    public static StringBuilder g(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    @Override // io.sentry.android.core.util.a.a_2
    public Object evaluate(Context context) {
        // Looks up its own package with flags from PackageFlags. Any failure yields null.
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageFlags.getApplicationInfoFlags());
        } catch (Throwable e) {
            return null;
        }
    }
}
