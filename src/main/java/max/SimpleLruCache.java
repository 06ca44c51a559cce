/*
 * A cache that resolves getEntry through its own HashMap of entries and, on remove, drops the key
 * from both the superclass and that map.
 */
package max;

import java.util.HashMap;

public final class SimpleLruCache<K, V> extends BaseLruCache<K, V>
{
    public final HashMap<K, BaseLruCache.CacheEntry<K, V>> entries;
    
    public SimpleLruCache() {
        this.entries = new HashMap<K, BaseLruCache.CacheEntry<K, V>>();
    }
    
    @Override
    public final BaseLruCache.CacheEntry<K, V> getEntry(final K key) {
        return this.entries.get(key);
    }
    
    @Override
    public final V remove(final K key) {
        // The superclass removal supplies the returned value; HashMap.remove ignores a key missing
        // from the map.
        final V removed = super.remove(key);
        this.entries.remove(key);
        return removed;
    }
}
