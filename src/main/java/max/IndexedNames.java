package max;

/**
 * Message and name helpers that R8 outlined from the app's code: the text part first, then the
 * number, e.g. indexed(2, "PersonalDestinationRing") gives "PersonalDestinationRing2".
 */
public final class IndexedNames {
    private IndexedNames() {
    }

    public static String indexed(int index, String name) {
        return name + index;
    }

    /** The name of a resource id that has none: the prefix and the numeric id. */
    public static String nameOf(int id, String prefix) {
        return prefix + id;
    }

    public static String prefixedCount(int count, String prefix) {
        return prefix + count;
    }

    public static String sizeLabel(String prefix, long size, String suffix) {
        return prefix + size + suffix;
    }

    public static StringBuilder describeIndex(int index, String message) {
        return new StringBuilder(message).append(index);
    }
}
