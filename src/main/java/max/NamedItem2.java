package max;

import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Specifies an item which has a name.
 */
public interface NamedItem2 {
    /**
     * Name of this item, returned as a Name.
     */
    public Name getName();
}
