package max;

/** Starts a StringBuilder with the given parts appended in order, as generated toString()s do. */
public final class StringBuilders {
    public static StringBuilder builderOf(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder of(Object... parts) {
        return builderOf(parts);
    }

    public static StringBuilder concatAll(Object... parts) {
        return builderOf(parts);
    }

    /** Appends text and then the closing character, and returns the whole string. */
    public static String appendWithChar(StringBuilder builder, String text, char end) {
        return builder.append(text).append(end).toString();
    }
}
