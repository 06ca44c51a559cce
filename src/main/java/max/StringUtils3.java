package max;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * String helpers the app calls statically; each hands the work to kotlin.text. An int "mask"
 * argument marks the arguments left at their defaults (bit 1 startIndex, bit 2 ignoreCase for the
 * index searches; bit 1 ignoreCase, bit 2 limit for split), as the callers pass it.
 */
public final class StringUtils3 {
    private StringUtils3() {
    }

    public static boolean contains(CharSequence cs, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(cs, other, ignoreCase);
    }

    public static boolean contains(CharSequence cs, CharSequence other) {
        return StringsKt.contains(cs, other, false);
    }

    public static boolean contains(CharSequence cs, char c) {
        return StringsKt.contains(cs, c, false);
    }

    /** contains, under its short name. */
    public static boolean T(CharSequence cs, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(cs, other, ignoreCase);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean isBlank(CharSequence cs) {
        return StringsKt.isBlank(cs);
    }

    public static boolean isNullOrEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static int indexOf(CharSequence cs, char c, int startIndex, int mask) {
        return StringsKt.indexOf(cs, c, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static int indexOf(CharSequence cs, String s, int startIndex, int mask) {
        return StringsKt.indexOf(cs, s, (mask & 2) != 0 ? 0 : startIndex, false);
    }

    public static int indexOf(CharSequence cs, String s, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOf(cs, s, startIndex, ignoreCase);
    }

    public static int indexOfChar(CharSequence cs, char c, int startIndex, int mask) {
        return indexOf(cs, c, startIndex, mask);
    }

    public static int indexOfString(CharSequence cs, String s, int startIndex, int mask) {
        return indexOf(cs, s, startIndex, mask);
    }

    public static int indexOfSeparator(CharSequence cs, String s, int startIndex, int mask) {
        return indexOf(cs, s, startIndex, mask);
    }

    /** Searches backwards from startIndex, or from the end when bit 1 of the mask is set. */
    public static int lastIndexOf(CharSequence cs, char c, int startIndex, int mask) {
        return StringsKt.lastIndexOf(cs, c, (mask & 2) != 0 ? StringsKt.getLastIndex(cs) : startIndex, false);
    }

    public static int lastIndexOf(CharSequence cs, String s, int startIndex, int mask) {
        return StringsKt.lastIndexOf(cs, s, (mask & 2) != 0 ? StringsKt.getLastIndex(cs) : startIndex, false);
    }

    public static int lastIndexOfChar(CharSequence cs, char c, int startIndex, int mask) {
        return lastIndexOf(cs, c, startIndex, mask);
    }

    /** Splits at each delimiter, with no limit on the number of parts. */
    public static List<String> split(CharSequence cs, String[] delimiters, int mask) {
        return StringsKt.split(cs, delimiters, false, 0);
    }

    public static List<String> splitWithLimit(CharSequence cs, String[] delimiters, int mask) {
        return split(cs, delimiters, mask);
    }

    public static List<String> lines(CharSequence cs) {
        return StringsKt.lines(cs);
    }

    public static List<String> splitLines(CharSequence cs) {
        return StringsKt.lines(cs);
    }

    public static CharSequence trim(CharSequence cs) {
        return StringsKt.trim(cs);
    }

    public static CharSequence trimStart(CharSequence cs) {
        return StringsKt.trimStart(cs);
    }

    public static String substringBefore(String s, String delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    public static String substringBefore(String s, char delimiter) {
        return StringsKt.substringBefore(s, delimiter, s);
    }

    public static String substringAfter(String s, String delimiter) {
        return StringsKt.substringAfter(s, delimiter, s);
    }

    /** The part after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(char delimiter, String s, String missing) {
        return StringsKt.substringAfterLast(s, delimiter, missing);
    }

    public static String removeSuffix(String s, String suffix) {
        return StringsKt.removeSuffix(s, suffix);
    }

    /** s without the given prefix: the part that is left once the prefix is taken off. */
    public static String replaceWith(String s, String prefix) {
        return StringsKt.removePrefix(s, prefix);
    }

    /** A preference key as shown in a dump: without the app's package prefix. */
    public static String formatName(String key) {
        return StringsKt.removePrefix(key, "com.cysadex.cp.DTAC_16383.");
    }
}
