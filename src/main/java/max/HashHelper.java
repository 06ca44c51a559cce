package max;

/** Steps of a generated hashCode: (seed + field's hash) * multiplier; a null field hashes to 0. */
public final class HashHelper {
    public static int hashString(String value, int seed, int multiplier) {
        return ((value == null ? 0 : value.hashCode()) + seed) * multiplier;
    }

    public static int combine(String value, int seed, int multiplier) {
        return hashString(value, seed, multiplier);
    }

    public static int hashInt(int value, int seed, int multiplier) {
        return (Integer.hashCode(value) + seed) * multiplier;
    }
}
