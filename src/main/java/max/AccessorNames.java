/*
 * Holds two shared Name constants for the identifiers getFirst and getLast.
 */
package max;

import kotlin.reflect.jvm.internal.impl.name.Name;

public final class AccessorNames {
    public static final Name GET_FIRST = Name.identifier("getFirst");
    public static final Name GET_LAST = Name.identifier("getLast");
}
