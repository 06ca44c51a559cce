package max;

public final class ExpiringLruMap extends LruCache {
    public final TimedCache timedCache;

    public ExpiringLruMap(long maxSize, TimedCache timedCache) {
        super(maxSize);
        this.timedCache = timedCache;
    }

    @Override
    public final void entryRemoved(Object key, Object oldValue, Object newValue) {
        TimedCache.CacheEntry cacheEntry = (TimedCache.CacheEntry) oldValue;
        this.timedCache.delegate.set((ImageCache.Key2) key, cacheEntry.value, cacheEntry.headers, cacheEntry.expiry);
    }
}
