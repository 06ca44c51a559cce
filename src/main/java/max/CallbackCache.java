/*
 * Caches values under ImageCache.Key2 keys, with a list of entries per key. Each entry holds a
 * weak reference to a SpriteLayer, a data map and a timestamp. put2 inserts entries so each list
 * stays newest-first. getCache returns the first entry whose layer has not been collected. Both
 * call evictStale, which counts calls and, on every eleventh, sweeps out collected entries and
 * keys left empty.
 */
package max;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.CollectionsKt;

public final class CallbackCache {
    /**
     * Each list is ordered by descending timestamp, kept that way by put2's insertion rule.
     */
    public final LinkedHashMap<ImageCache.Key2, ArrayList<CacheEntry>> entries = new LinkedHashMap<>();
    /**
     * Counter shared by getCache and put2; clear resets it.
     */
    public int accessCount;

    /**
     * The SpriteLayer is held weakly, so an entry does not keep its layer alive; the data map is
     * held strongly.
     */
    public static final class CacheEntry {
        public final Map<String, Object> data;
        public final WeakReference<SpriteLayer> listener;
        public final long timestamp;

        public CacheEntry(WeakReference<SpriteLayer> listener, Map<String, ? extends Object> data, long timestamp) {
            this.listener = listener;
            this.data = (Map<String, Object>) data;
            this.timestamp = timestamp;
        }
    }

    // every tenth access, drops entries whose referents have been cleared
    public final void evictStale() {
        // The value before the increment decides. It runs 0 to 10; the call that reads 10 sweeps
        // and resets it to 0, so one sweep happens per eleven calls.
        int i = this.accessCount;
        this.accessCount = i + 1;
        if (i >= 10) {
            this.accessCount = 0;
            Iterator<ArrayList<CacheEntry>> it = this.entries.values().iterator();
            while (it.hasNext()) {
                ArrayList<CacheEntry> next = it.next();
                // For an empty or single-entry list, the key is dropped when there is no entry or
                // its only layer has been collected.
                if (next.size() <= 1) {
                    CacheEntry first = CollectionsKt.firstOrNull(next);
                    WeakReference<SpriteLayer> weakReference;
                    SpriteLayer spriteLayer;
                    if (first != null && (weakReference = first.listener) != null) {
                        spriteLayer = weakReference.get();
                    } else {
                        spriteLayer = null;
                    }
                    if (spriteLayer == null) {
                        it.remove();
                    }
                } else {
                    int size = next.size();
                    int i2 = 0;
                    for (int i3 = 0; i3 < size; i3++) {
                        // i2 counts removals so far, mapping the original position to the current
                        // one. For example, [live, dead, dead]: i3=1 removes index 1, then i3=2
                        // checks index 1 again and removes it, leaving [live].
                        int i4 = i3 - i2;
                        if (next.get(i4).listener.get() == null) {
                            next.remove(i4);
                            i2++;
                        }
                    }
                    // A key whose entries were all collected is removed entirely.
                    if (next.isEmpty()) {
                        it.remove();
                    }
                }
            }
        }
    }

    public final ImageCache.Value getCache(ImageCache.Key2 key2) {
        ImageCache.Value value;
        ArrayList<CacheEntry> arrayList = this.entries.get(key2);
        ImageCache.Value value2 = null;
        // An unknown key returns before evictStale, so such lookups do not advance the counter.
        if (arrayList == null) {
            return null;
        }
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            // Scans from the front, so the newest entry with a live layer wins; cleared entries
            // are skipped here, not removed.
            CacheEntry cacheEntry = arrayList.get(i);
            SpriteLayer spriteLayer = cacheEntry.listener.get();
            if (spriteLayer != null) {
                value = new ImageCache.Value(spriteLayer, cacheEntry.data);
            } else {
                value = null;
            }
            if (value != null) {
                value2 = value;
                break;
            }
            i++;
        }
        // The sweep runs after the lookup, so it cannot change this call's result.
        evictStale();
        return value2;
    }

    public final void put2(ImageCache.Key2 key2, SpriteLayer spriteLayer, Map<String, ? extends Object> map, long j) {
        ArrayList<CacheEntry> arrayList;
        LinkedHashMap<ImageCache.Key2, ArrayList<CacheEntry>> linkedHashMap = this.entries;
        ArrayList<CacheEntry> arrayList2 = linkedHashMap.get(key2);
        // For a new key, an empty list is stored before the insert.
        if (arrayList2 == null) {
            arrayList = new ArrayList<>();
            linkedHashMap.put(key2, arrayList);
        } else {
            arrayList = arrayList2;
        }
        CacheEntry cacheEntry = new CacheEntry(new WeakReference<>(spriteLayer), map, j);
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                CacheEntry cacheEntry2 = arrayList.get(i);
                // Finds the first entry not newer than j. For example, timestamps [30, 20, 10]
                // with j=25 stop at index 1, giving [30, 25, 20, 10]. On equal timestamps the new
                // entry goes first.
                if (j >= cacheEntry2.timestamp) {
                    // The layer is compared by identity only at the insertion point; an entry for
                    // the same layer elsewhere in the list stays.
                    if (cacheEntry2.listener.get() == spriteLayer) {
                        arrayList.set(i, cacheEntry);
                    } else {
                        arrayList.add(i, cacheEntry);
                    }
                    evictStale();
                    return;
                }
            }
            // j is older than every entry, so it goes last.
            arrayList.add(cacheEntry);
        } else {
            arrayList.add(cacheEntry);
        }
        evictStale();
    }

    public final void clear() {
        // Resetting the counter puts the next sweep eleven calls away again.
        this.accessCount = 0;
        this.entries.clear();
    }

    public final boolean remove(ImageCache.Key2 key2) {
        // Drops every entry for the key, returning true only if the key was present.
        return this.entries.remove(key2) != null;
    }
}
