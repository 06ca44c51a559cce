package max;

/**
 * Hash and string helpers of the app. The Tink callback roles R8 merged into this class stay with
 * Tink.
 */
public final class KeyTypeSupplier {

    /**
     * Overflow wraps. For example, combineHash(5, 2, 31) = (5 + 2) * 31 = 217, since
     * Long.hashCode(5) is 5.
     */
    public static int combineHash(
            long value,
            int seed,
            int multiplier
    ) {
        return (Long.hashCode(value) + seed) * multiplier;
    }

    public static String concatWithChar(
            char c,
            String prefix,
            String suffix
    ) {
        // The char goes last although it is passed first: ('!', "a", "b") gives "ab!".
        return new StringBuilder(prefix).append(suffix).append(c).toString();
    }

    public static String concatClassName(
            Class<?> clazz,
            String prefix
    ) {
        StringBuilder sb = new StringBuilder(prefix);
        // Class.toString adds a kind word, so prefix "in " with String gives "in class
        // java.lang.String".
        sb.append(clazz);
        return sb.toString();
    }

    public final int variant;

    public KeyTypeSupplier(int variant) {
        this.variant = variant;
    }
}
