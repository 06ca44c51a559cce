package max;

/** String concatenation as Kotlin compiles "prefix" + value: a null value appends "null". */
public final class StringUtils4 {
    public static String prefixed(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    /** A file name marked with what it is for: "forward" and "123.wav" give "forward_123.wav". */
    public static String prefixedFileName(String prefix, String fileName) {
        return prefix + "_" + fileName;
    }
}
