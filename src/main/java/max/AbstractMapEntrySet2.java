/*
 * Entry-set base for a BuilderMap. An entry counts as present, or is removed, only when its key is
 * found in the map and the stored value at that slot also equals the entry's value.
 */
package max;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractMapEntrySet2<E extends Map.Entry<? extends K, ? extends V>, K, V> extends SizedAbstractSet<E> {
    public AbstractMapEntrySet2() {
        super(0);
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        // Only works when the subclass is BuilderEntries; any other subclass throws
        // ClassCastException here.
        BuilderMap backing = ((BuilderEntries) this).backing;
        backing.getClass();
        int i = backing.findKey(entry.getKey());
        // A negative index means the key is absent. Values compare with null-safe equality, so a
        // null stored value matches a null entry value.
        if (i < 0) {
            return false;
        }
        return Intrinsics.areEqual(backing.valuesArray[i], entry.getValue());
    }

    @Override
    public final boolean remove(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        BuilderMap backing = ((BuilderEntries) this).backing;
        // Runs before the lookup, so the mutability check happens even when no entry would be
        // removed.
        backing.checkIsMutable();
        int i = backing.findKey(entry.getKey());
        if (i < 0 || !Intrinsics.areEqual(backing.valuesArray[i], entry.getValue())) {
            return false;
        }
        backing.removeEntryAt(i);
        return true;
    }
}
