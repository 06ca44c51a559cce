package max;

/** Steps of the 31-multiplier hash that data classes compute field by field. */
public final class HashUtils {
    private HashUtils() {
    }

    /** Folds [value] into [acc]: (acc + value) * multiplier. Int overflow wraps. */
    public static int combine(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }
}
