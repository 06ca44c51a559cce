/*
 * Cache of key-value pairs kept in access order, with a running total size that is cached and
 * recomputed only when marked stale. size() sums safeSizeOf over every entry whenever the total is
 * -1, and safeSizeOf sets it to -1 whenever sizing fails. trimToSize keeps evicting the first,
 * least recently accessed entry until the total fits the target.
 */
package max;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.collections.CollectionsKt;

/**
 * Bounded by the sum of entry sizes, each given by sizeOf.
 */
public class LruCache<K, V>
{
    public final long maxSize;
    /**
     * The true access-order flag moves an entry to the end on each get or put, so iteration starts
     * at the least recently used entry.
     */
    public final LinkedHashMap<K, V> map;
    /**
     * Cached sum of entry sizes; -1 means stale and makes size() recount.
     */
    public long size;
    
    public LruCache(final long maxSize) {
        this.maxSize = maxSize;
        this.map = new LinkedHashMap<K, V>(0, 0.75f, true);
        // Only a positive maximum is accepted; 0 or below throws.
        if (maxSize > 0L) {
            return;
        }
        throw new IllegalArgumentException("maxSize <= 0");
    }
    
    public void entryRemoved(final K key, final V oldValue, final V newValue) {
        throw null;
    }
    
    /** The size one entry counts for; each entry counts 1 unless a subclass says otherwise. */
    public long sizeOf(final K key, final V value) {
        return 1L;
    }
    
    public final long size() {
        // -1 marks the cached size as invalid, so it is recomputed
        if (this.size == -1L) {
            final Iterator<Map.Entry<K, V>> iterator = this.map.entrySet().iterator();
            long total = 0L;
            while (iterator.hasNext()) {
                final Map.Entry<K, V> entry = iterator.next();
                total += this.safeSizeOf(entry.getKey(), entry.getValue());
            }
            this.size = total;
        }
        return this.size;
    }
    
    public final long safeSizeOf(final K k, final V v) {
        try {
            // Any exception from sizeOf, including the negative-value check below, first sets size
            // to -1 so a later size() recounts, then propagates to the caller.
            final long sizeOf = this.sizeOf(k, v);
            int negative;
            if (sizeOf < 0L) {
                negative = 1;
            }
            else {
                negative = 0;
            }
            if (negative == 0) {
                return sizeOf;
            }
            final StringBuilder sb = new StringBuilder();
            sb.append("sizeOf(");
            sb.append(k);
            sb.append(", ");
            sb.append(v);
            sb.append(") returned a negative value: ");
            sb.append(sizeOf);
            throw new IllegalStateException(sb.toString().toString());
        }
        catch (final Exception ex) {
            this.size = -1L;
            throw ex;
        }
    }
    
    public final void trimToSize(final long targetSize) {
        while (true) {
            // With the default size of 1 per entry, three entries and a target of 1, two passes
            // evict the two oldest entries, taking the size from 3 to 2 to 1.
            if (this.size() <= targetSize && true) {
                return;
            }
            final LinkedHashMap<K, V> map = this.map;
            if (map.isEmpty() ^ true) {
                // Evict the least recently used entry
                final Map.Entry entry = (Map.Entry)CollectionsKt.first(map.entrySet());
                final K key = (K)entry.getKey();
                final V value = (V)entry.getValue();
                map.remove(key);
                // size() is read again so a stale total is recounted before the evicted entry's
                // size is subtracted.
                this.size = this.size() - this.safeSizeOf(key, value);
                this.entryRemoved(key, value, null);
            }
            else {
                // An empty map with a nonzero total means sizeOf gave different sizes for the same
                // entries over time, so the count cannot be reconciled.
                if (this.size() != 0L) {
                    throw new IllegalStateException("sizeOf() is returning inconsistent values");
                }
                break;
            }
        }
    }
}
