/*
 * Combines a memory TimedCache with a DiskCache behind a single lock, so that each operation sees
 * both tiers in a consistent state. Lookups fall back from the first tier to the second. Writes
 * and trimming touch only the first tier, while clear empties both.
 */
package max;

import kotlin.Unit;

public final class DualTierCache implements ImageCache {
    public final TimedCache primary;
    public final DiskCache secondary;
    public final Object lock;

    public DualTierCache(TimedCache memoryCache, DiskCache diskCache) {
        this.primary = memoryCache;
        this.secondary = diskCache;
        this.lock = new Object();
    }

    @Override
    public final long size() {
        // Reports only the first tier's size, so entries held only in the second tier are not
        // counted.
        synchronized (this.lock) {
            return this.primary.size();
        }
    }

    @Override
    public final ImageCache.Value get(ImageCache.Key2 key) {
        ImageCache.Value value;
        synchronized (this.lock) {
            value = this.primary.get(key);
            if (value == null) {
                value = this.secondary.get(key);
            }
            // A hit whose image is recycled is removed from both tiers and treated as a miss.
            // A hit whose image is not recycled is returned and stays cached.
            // Re-entering lock is allowed because Java monitors are reentrant.
            if (value != null && value.image.isRecycled()) {
                synchronized (this.lock) {
                    this.primary.remove(key);
                    this.secondary.remove(key);
                }
                value = null;
            }
        }
        return value;
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.primary.clear();
            this.secondary.clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void trimTo(long j) {
        synchronized (this.lock) {
            // Only the first tier is trimmed; the second keeps its contents.
            this.primary.trimTo(j);
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void put(ImageCache.Key2 key2, ImageCache.Value value) {
        synchronized (this.lock) {
            long size = value.image.size();
            // A negative size is rejected with IllegalStateException before anything is stored; a
            // size of zero is accepted.
            if (size < 0L) {
                String message = "Image size must be non-negative: " + size;
                throw new IllegalStateException(message.toString());
            }
            // New entries go only into the first tier, with the image, its extras and the checked
            // size.
            this.primary.put(key2, value.image, value.extras, size);
            Unit unit = Unit.INSTANCE;
        }
    }
}
