package max;

import java.util.Map;

/**
 * A Map that can also hand out a snapshot object through snapshot().
 */
public interface CachedMap<K, V> extends Map<K, V>, IteratorMarker {
    Object snapshot();
}
