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
}
