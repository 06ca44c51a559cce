/*
 * Answers entry-set queries from the map of the RegularMapEntrySet this instance is cast to, so
 * membership, size and hash follow that map's current contents.
 */
package max;

import java.util.Map;

public abstract class AbstractEntrySet extends AbstractMapEntrySet {
    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) element;
        // An entry whose value is null never counts as contained, because a null lookup result is
        // treated as absent.
        Object obj = ((RegularMapEntrySet) this).map.get(entry.getKey());
        return obj != null && obj.equals(entry.getValue());
    }

    @Override
    public final int hashCode() {
        return MapHashing.hashEntries(((RegularMapEntrySet) this).map.entrySet());
    }

    @Override
    public final boolean isLazy() {
        return false;
    }

    @Override
    public final int size() {
        return ((RegularMapEntrySet) this).map.size();
    }
}
