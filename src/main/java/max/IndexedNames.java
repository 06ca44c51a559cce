package max;

/**
 * Labels built from a text and a number, as the app's messages and request keys use them: the
 * text first, then the number (e.g. "PersonalDestinationRing" and 2 give "PersonalDestinationRing2").
 */
public final class IndexedNames {
    private IndexedNames() {
    }

    public static String indexed(int index, String name) {
        return name + index;
    }

    public static String prefixedCount(int count, String prefix) {
        return prefix + count;
    }

    public static String describeIndex(int index, String prefix) {
        return prefix + index;
    }

    public static String nameOf(int id, String prefix) {
        return prefix + id;
    }

    public static String sizeLabel(String prefix, long size, String suffix) {
        return prefix + size + suffix;
    }
}
