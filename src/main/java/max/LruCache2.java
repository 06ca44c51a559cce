/*
 * Holds entries in a map ordered from least to most recently accessed.
 */
package max;

import java.util.LinkedHashMap;

public final class LruCache2<K, V> {

    // Access-ordered map
    public final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75F, true);
}
