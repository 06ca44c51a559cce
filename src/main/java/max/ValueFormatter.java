package max;

/**
 * Formats one value as a string using the given args.
 */
public interface ValueFormatter<T> {
    String format(T value, FormatArgs args);
}
