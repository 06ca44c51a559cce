/*
 * Static helpers that turn small 1-based ordinals into booleans, display labels or constant-style
 * names, plus a lazy evaluator that finds the application's visible label. The static methods
 * share no state and can be called in any order. The label mappers differ on unknown input: c, e
 * and f throw, while j, k and l return the literal string "null". evaluate tries three label
 * sources in a fixed order and returns null if any step throws.
 */
package io.sentry.android.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;



public final class v0 implements io.sentry.android.core.util.AndroidLazyEvaluator.AndroidEvaluator {
    // The Tink and Smack lambdas that R8 merged in here are left to the served libraries.
    public final int d;

    public v0(int i) {
        this.d = i;
    }

    // Flag for a 1-based ordinal; ordinals outside 1..6 throw.
    public static boolean c(int i) {
        switch (i) {
            case 1:
                return true;
            case 2:
            case 3:
            case 4:
            case 5:
                return false;
            case 6:
                return true;
            default:
                // Throwing null raises a NullPointerException, so only 1 through 6 are valid; 1
                // and 6 are the two true cases.
                throw null;
        }
    }

    // Display label for an orientation ordinal.
    public static String e(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    // Any ordinal other than 1, 2 or 3 ends here with a NullPointerException.
                    throw null;
                }
                return "Reverse landscape";
            }
            return "Landscape";
        }
        return "Portrait";
    }

    // Display label for an attachment type ordinal.
    public static String f(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    throw null;
                }
                return "Image";
            }
            return "Video";
        }
        return "Document";
    }

    /**
     * Adds the Boolean hash (1231 for true, 1237 for false) to the seed before multiplying, with
     * normal int wrap-around; for example g(0, true, 31) gives 1231 * 31 = 38161.
     */
    public static int g(int seed, boolean flag, int multiplier) {
        return (Boolean.hashCode(flag) + seed) * multiplier;
    }


    /**
     * Wraps owner, name, JVM signature and flags in a PropertyReference1Impl and lets the given
     * factory turn it into the KProperty1 it returns.
     */
    public static kotlin.reflect.KProperty1 i(Class owner, String name, String signature, int flags, kotlin.jvm.internal.ReflectionFactory provider) {
        return provider.property1(new kotlin.jvm.internal.PropertyReference1Impl(owner, name, signature, flags));
    }

    public static String j(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    // Unlike e, an unknown ordinal returns the four-character string "null"
                    // instead of throwing.
                    return "null";
                }
                return "REVERSE_LANDSCAPE";
            }
            return "LANDSCAPE";
        }
        return "PORTRAIT";
    }

    public static String k(int i) {
        switch (i) {
            case 1:
                return "ACTIVE";
            case 2:
                return "HELD_CELL";
            case 3:
                return "HELD_VOIP";
            case 4:
                return "HELD_USER";
            case 5:
                return "HELD_USER_BACKGROUND";
            case 6:
                return "ACTIVE_THREE_WAY";
            default:
                // Ordinals outside 1..6 return the string "null", not a null reference.
                return "null";
        }
    }

    public static String l(int i) {
        switch (i) {
            case 1:
                return "PJSIP_AUTH_ERROR";
            case 2:
                return "UNKNOWN_MAILBOX";
            case 3:
                return "PAT_LOST";
            case 4:
                return "PAT_MISSING";
            case 5:
                return "PPS_AUTH_ERROR";
            case 6:
                return "SSO_AUTH_ERROR";
            case 7:
                return "SSO_CONSENT_ERROR";
            case 8:
                return "SSO_LOGIN_REQUIRED";
            // Ordinals outside 1..8 return the string "null", not a null reference.
            default:
                return "null";
        }
    }

    @Override // io.sentry.android.core.util.a.a_2
    public Object evaluate(Context context) {
        // Any Throwable, including a missing resource, yields null, so callers must handle a null
        // label.
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int labelRes = applicationInfo.labelRes;
            // A labelRes of 0 means no string resource is set, so the raw label is used, then the
            // PackageManager label.
            if (labelRes == 0) {
                CharSequence nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
                if (nonLocalizedLabel != null) {
                    return nonLocalizedLabel.toString();
                }
                return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
            }
            return context.getString(labelRes);
        } catch (Throwable e) {
            return null;
        }
    }
}
