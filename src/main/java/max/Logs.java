package max;

/**
 * Helpers for log and error messages that R8 outlined from the app's code. A number or value goes
 * between the text parts as the message reads, e.g. concat("The download failed (ID=", 7, ")").
 */
public final class Logs {
    private Logs() {
    }

    public static String concat(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    /** Gives prefix, the value, then the prefix of the second value and the second value. */
    public static String concat(String prefix, String value, String second, String secondPrefix) {
        return prefix + value + secondPrefix + second;
    }

    /** As above for two numbers: concat("Updated from ", 3, 4, " to ") gives "Updated from 3 to 4". */
    public static String concat(String prefix, int value, int second, String secondPrefix) {
        return prefix + value + secondPrefix + second;
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String format(String prefix, long value, String suffix) {
        return prefix + value + suffix;
    }

    public static String withPrefix(String value, String prefix) {
        return prefix + value;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static void close(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
