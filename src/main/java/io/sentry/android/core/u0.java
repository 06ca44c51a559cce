/*
 * Holds small static helpers that map integer codes to drawables or labels and build strings, plus
 * an evaluator that returns the app's own package info.
 */
package io.sentry.android.core;

import android.content.Context;

import com.cysadex.cp.DTAC_16383.R;

import java.util.ArrayList;
import java.util.HashMap;

import max.Logger3;

public final class u0 implements io.sentry.android.core.util.AndroidLazyEvaluator.AndroidEvaluator {
    // The Tink and Smack lambdas that R8 merged in here are left to the served libraries.
    // Selects which of the bundled function bodies this instance performs
    public final int type;

    public u0(int i) {
        this.type = i;
    }

    /**
     * Code 1 gives the small contact placeholder and 2 the large one; any other value throws
     * NullPointerException via throw null.
     */
    public static int b(int i) {
        switch (i) {
            case 1:
                return R.drawable.small_contact_image_placeholder;
            case 2:
                return R.drawable.large_contact_image_placeholder;
            default:
                throw null;
        }
    }

    /**
     * Audio route label, e.g. 2 gives "Speaker"; codes outside 1 to 3 throw NullPointerException.
     */
    public static String c(int i) {
        switch (i) {
            case 1:
                return "Earpiece";
            case 2:
                return "Speaker";
            case 3:
                return "Bluetooth";
            default:
                throw null;
        }
    }

    /**
     * Code 3 maps to "Unknown", but codes outside 1 to 3 throw NullPointerException.
     */
    public static String e(int i) {
        switch (i) {
            case 1:
                return "SOCKS5 Bytestreams";
            case 2:
                return "In-Band Bytestreams";
            case 3:
                return "Unknown";
            default:
                throw null;
        }
    }

    /**
     * Puts the char between the strings, e.g. ('/', "a", "b") gives "a/b".
     */
    public static String f(char c, String str, String str2) {
        return str + c + str2;
    }

    /**
     * The int only sets the builder's initial capacity, so the result equals str.
     */
    public static String g(int i, String str) {
        return new StringBuilder(i).append(str).toString();
    }

    /**
     * Appends to the caller's builder, so sb keeps the added text after return.
     */
    public static String h(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String i(StringBuilder sb, boolean z, String str) {
        sb.append(z);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Stores arrayList under key i, then returns a new list of capacity i2 holding only str.
     */
    public static ArrayList j(int i, HashMap hashMap, ArrayList arrayList, int i2, String str) {
        hashMap.put(Integer.valueOf(i), arrayList);
        ArrayList arrayList2 = new ArrayList(i2);
        arrayList2.add(str);
        return arrayList2;
    }

    public static void k(String str, String str2, Logger3 logger3, int i) {
        logger3.log(i, new StringBuilder(str).append(str2).toString());
    }

    /**
     * Looks up this app's package info with no extra flags; any Throwable yields null.
     */
    @Override // io.sentry.android.core.util.a.a_2
    public final Object evaluate(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable unused) {
            return null;
        }
    }
}
