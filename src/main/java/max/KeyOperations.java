package max;

/**
 * Label and string building helpers of the app. The Tink and Smack callback roles R8 merged into
 * this class stay with those libraries.
 */
public final class KeyOperations {
    public final int kind;
    
    public KeyOperations(final int kind) {
        this.kind = kind;
    }
    
    /**
     * 1 maps to Cancel and 2 to Open App Store. Any other value throws NullPointerException
     * through throw null.
     */
    public static String buttonLabel(final int which) {
        if (which != 1) {
            if (which != 2) {
                throw null;
            }
            return "Open App Store";
        }
        else {
            return "Cancel";
        }
    }
    
    /**
     * Returns a new builder holding first followed by second, ready for more appends.
     */
    public static StringBuilder joinStrings(final String first, final String second) {
        return new StringBuilder().append(first).append(second);
    }
    
    /**
     * Appends the class's binary name, then suffix.
     */
    public static void appendClassName(final Class keysClass, final StringBuilder sb, final String suffix) {
        sb.append(keysClass.getName());
        sb.append(suffix);
    }
    
    /**
     * Appends the four parts in order; for example 3, "x", 4, ")" adds "3x4)".
     */
    public static void appendFields(final StringBuilder sb, final int first, final String separator, final int second, final String suffix) {
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
    }
}
