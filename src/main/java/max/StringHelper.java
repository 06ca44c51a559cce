package max;

/** String joins that R8 outlined from the app's messages. */
public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** The number between the prefix and the suffix, e.g. concat(7, "UNKNOWN(", ")") gives "UNKNOWN(7)". */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
