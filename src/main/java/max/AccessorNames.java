package max;

/**
 * Shared names for the getFirst and getLast accessors.
 */
public final class AccessorNames {
    public static final Name GET_FIRST = Name.of("getFirst");
    public static final Name GET_LAST = Name.of("getLast");
}
