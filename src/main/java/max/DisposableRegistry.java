/*
 * Keeps disposable entries in a map in insertion order, and can dispose them all and then empty
 * the map.
 */
package max;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class DisposableRegistry {
    public final LinkedHashMap entries;

    public DisposableRegistry() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        this.entries = linkedHashMap;
    }

    public final void clearAll() {
        LinkedHashMap linkedHashMap = this.entries;
        for (DisposableEntry entry : (Collection<DisposableEntry>) linkedHashMap.values()) {
            // If a dispose call throws, the later entries stay undisposed and the map is not
            // cleared.
            entry.dispose();
        }
        linkedHashMap.clear();
    }
}
