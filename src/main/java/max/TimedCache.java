/*
 * Keeps images in an in-memory LRU map in front of a delegate CallbackCache. Entries that leave
 * the map, whether evicted, replaced or removed, pass to the delegate through
 * ExpiringLruMap.entryRemoved. Entries larger than the whole map go to the delegate directly. set
 * and remove edit the map and its size counter themselves, so the two must change together.
 */
package max;

import java.util.Map;

public final class TimedCache implements ImageCache {
    public final CallbackCache delegate;
    public final ExpiringLruMap lruMap;

    public static final class CacheEntry {
        /**
         * Holds the entry's size, which the map uses as the entry's weight.
         */
        public final long expiry;
        public final Map<String, Object> headers;
        public final SpriteLayer value;

        public CacheEntry(SpriteLayer spriteLayer, Map<String, ? extends Object> map, long expiry) {
            this.value = spriteLayer;
            this.headers = (Map<String, Object>) map;
            this.expiry = expiry;
        }
    }

    public TimedCache(long maxSize, CallbackCache delegateCache) {
        this.delegate = delegateCache;
        this.lruMap = new ExpiringLruMap(maxSize, this);
    }

    @Override
    public final long size() {
        return this.lruMap.size();
    }

    /** Stores the value with its image's size (getTimestamp) as the entry's size. */
    @Override
    public final void put(ImageCache.Key2 key, ImageCache.Value value) {
        set(key, value.image, value.extras, value.image.getTimestamp());
    }

    @Override
    public final ImageCache.Value get(ImageCache.Key2 key) {
        // Reads only the in-memory map, never the delegate, and wraps a hit in a new Value.
        CacheEntry cacheEntry = (CacheEntry) this.lruMap.map.get(key);
        if (cacheEntry != null) {
            return new ImageCache.Value(cacheEntry.value, cacheEntry.headers);
        }
        return null;
    }

    public final void set(ImageCache.Key2 key, SpriteLayer spriteLayer, Map<String, ? extends Object> map, long expiry) {
        long maxSize = this.lruMap.maxSize;
        ExpiringLruMap expiringLruMap = this.lruMap;
        // With maxSize 100, a size of 40 is stored and the counter gains 40. If that replaced an
        // entry of size 30, the counter loses 30, the old entry goes to the delegate, and then the
        // map trims. A size of 150 skips the map: any older entry for the key is removed and
        // forwarded, then the new one goes to the delegate.
        if (expiry <= maxSize) {
            CacheEntry cacheEntry = new CacheEntry(spriteLayer, map, expiry);
            Object put = expiringLruMap.map.put(key, cacheEntry);
            expiringLruMap.size = expiringLruMap.size() + expiringLruMap.safeSizeOf(key, cacheEntry);
            if (put != null) {
                expiringLruMap.size = expiringLruMap.size() - expiringLruMap.safeSizeOf(key, put);
                expiringLruMap.entryRemoved(key, put, cacheEntry);
            }
            expiringLruMap.trimToSize(expiringLruMap.maxSize);
            return;
        }
        Object obj = expiringLruMap.map.remove(key);
        if (obj != null) {
            expiringLruMap.size = expiringLruMap.size() - expiringLruMap.safeSizeOf(key, obj);
            expiringLruMap.entryRemoved(key, obj, null);
        }
        this.delegate.put2(key, spriteLayer, map, expiry);
    }

    @Override
    public final void clear() {
        this.lruMap.trimToSize(-1L);
    }

    @Override
    public final void trimTo(long maxSize) {
        this.lruMap.trimToSize(maxSize);
    }

    public final boolean remove(ImageCache.Key2 key) {
        Object remove = this.lruMap.map.remove(key);
        if (remove != null) {
            ExpiringLruMap expiringLruMap = this.lruMap;
            expiringLruMap.size = expiringLruMap.size() - expiringLruMap.safeSizeOf(key, remove);
            expiringLruMap.entryRemoved(key, remove, null);
        }
        return remove != null;
    }
}
