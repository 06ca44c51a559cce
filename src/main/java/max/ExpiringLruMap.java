/*
 * An LruCache of TimedCache entries that weighs each entry by its stored expiry value and passes
 * every entry it drops on to the owning TimedCache's delegate.
 */
package max;

public final class ExpiringLruMap extends LruCache {
    public final TimedCache timedCache;

    public ExpiringLruMap(long maxSize, TimedCache timedCache) {
        super(maxSize);
        this.timedCache = timedCache;
    }

    /** An entry's size is the size its CacheEntry was stored with. */
    @Override
    public final long sizeOf(Object key, Object value) {
        return ((TimedCache.CacheEntry) value).expiry;
    }

    /**
     * The dropped entry's image, headers and size move to the delegate cache.
     */
    @Override
    public final void entryRemoved(Object key, Object oldValue, Object newValue) {
        TimedCache.CacheEntry cacheEntry = (TimedCache.CacheEntry) oldValue;
        this.timedCache.delegate.put2((ImageCache.Key2) key, cacheEntry.value, cacheEntry.headers, cacheEntry.expiry);
    }
}
