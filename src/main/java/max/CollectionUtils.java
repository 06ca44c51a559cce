/*
 * Collection helpers: one merges two collections in insertion order without duplicates, the other
 * keeps the non-empty member scopes from a list.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import kotlin.reflect.jvm.internal.impl.utils.SmartList;

public final class CollectionUtils {
    /**
     * An empty second collection returns the first as is, even when the first is null, and a null
     * first returns the second. A first that is already a LinkedHashSet is changed in place and
     * returned, so the caller's set is modified. Otherwise a new LinkedHashSet is built; for
     * example, [a, b] and [b, c] give [a, b, c].
     */
    public static final <T> Collection<T> mergeCollections(Collection<? extends T> collection, Collection<? extends T> collection2) {
        if (collection2.isEmpty()) {
            return (Collection<T>) collection;
        }
        if (collection == null) {
            return (Collection<T>) collection2;
        }
        if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet) collection).addAll(collection2);
            return (Collection<T>) collection;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet(collection);
        linkedHashSet.addAll(collection2);
        return linkedHashSet;
    }

    /**
     * Keeps each element that is neither null nor the shared EmptyMemberScope instance, in list
     * order. Every element must be a MemberScope2, or the cast fails.
     */
    public static final SmartList filterRelevant(ArrayList list) {
        SmartList result = new SmartList<>();
        for (Object item : list) {
            MemberScope2 scope = (MemberScope2) item;
            if (scope != null && (Object) scope != MemberScope2.EmptyMemberScope.INSTANCE) {
                result.add(item);
            }
        }
        return result;
    }
}
