package max;

/**
 * String building helpers that R8 outlined from the app's code; callers name them by what they
 * build. Each joins its parts in argument order, except where a number goes between a prefix and
 * a suffix.
 */
public final class HashKt {
    private HashKt() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Gives prefix, then the number, then suffix: concat(3, "Found: ", " raw contacts"). */
    public static String concat(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static String joinParts(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendAndBuild(StringBuilder sb, String value, char last) {
        sb.append(value);
        sb.append(last);
        return sb.toString();
    }

    /** Gives prefix, then the index, then suffix: indexedKey(2, "key.numbers[", "].name"). */
    public static String indexedKey(int index, String prefix, String suffix) {
        return prefix + index + suffix;
    }

    public static String formatBatchMessage(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }
}
