/*
 * Wraps a map of ParamValue entries and can produce a copy in which every value has its last
 * constructor flag set to true.
 */
package max;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.collections.MapsKt;

public final class ReadyFlagMap {
    public final LinkedHashMap entries;

    public ReadyFlagMap(LinkedHashMap linkedHashMap) {
        this.entries = linkedHashMap;
    }

    public final ReadyFlagMap withReadyFlags() {
        LinkedHashMap linkedHashMap = this.entries;
        // mapCapacity sizes the new map for the same number of entries without rehashing.
        LinkedHashMap linkedHashMap2 = new LinkedHashMap(MapsKt.mapCapacity(linkedHashMap.size()));
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            Object key = entry.getKey();
            ParamValue value = (ParamValue) entry.getValue();
            // A new ParamValue is built per key and insertion order is kept. The source map and
            // its values stay unchanged, and a value that is not a ParamValue throws
            // ClassCastException.
            linkedHashMap2.put(key, new ParamValue(value.param, value.state, value.active, true));
        }
        return new ReadyFlagMap(linkedHashMap2);
    }
}
