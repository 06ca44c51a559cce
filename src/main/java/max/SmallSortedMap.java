/*
 * Map that keeps up to maxSize entries in a sorted array list and all further entries in a TreeMap
 * overflow, with every array key smaller than every overflow key. Lookups binary-search the array
 * first and fall back to the overflow map. An insert landing past the array's capacity goes to
 * overflow, and an insert into a full array pushes the array's largest entry over. Removing from
 * the array refills it with the smallest overflow entry, so iteration yields all keys in ascending
 * order. Every mutator calls checkMutable first, so the immutable flag freezes the map.
 */
package max;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    public static final int UNSET;
    /**
     * When true, every mutator throws UnsupportedOperationException through checkMutable.
     */
    public boolean immutable;
    /**
     * Capacity of the sorted array; with 0 the array stays empty and every entry goes to overflow.
     */
    public final int maxSize;
    /**
     * Starts as the shared empty map and becomes a TreeMap on the first write through overflowMap,
     * which is what lets removeEntryAt treat its first entry as the smallest key.
     */
    public Map<K, V> overflow;
    /**
     * Starts as the shared empty list and becomes an ArrayList sized to maxSize on the first
     * insert into the array.
     */
    public List<Entry> sortedEntries;
    /**
     * Created on the first entrySet call and reused after that; volatile so other threads see the
     * published view.
     */
    public volatile EntrySet entrySetView;
    static {
        UNSET = 0;
    }

    public static final class EmptyIterators {

        /**
         * Returned by overflowEntries when nothing has overflowed, so no set view or iterator is
         * allocated.
         */
        public static final Iterable<Object> EMPTY_ITERABLE = new Iterable<Object>() {
            @Override
            public final Iterator<Object> iterator() {
                return EMPTY_ITERATOR;
            }
        };

        public static final Iterator<Object> EMPTY_ITERATOR = new Iterator<Object>() {
            @Override
            public final boolean hasNext() {
                return false;
            }

            @Override
            public final Object next() {
                throw new NoSuchElementException();
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    /**
     * Array slot ordered by key alone, while equals and hashCode follow the Map.Entry contract
     * over key and value, so it compares equal to other maps' entries.
     */
    public final class Entry implements Comparable, Map.Entry<K, V> {

        public final K key;
        public V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public Entry() {
            throw null;
        }

        @Override
        public final int compareTo(Object obj) {
            return this.key.compareTo(((Entry) obj).key);
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                if (this.key == null ? key != null : !this.key.equals(key)) {
                    return false;
                }
                Object value = entry.getValue();
                if (this.value == null ? value != null : !this.value.equals(value)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final K getKey() {
            return this.key;
        }

        @Override
        public final V getValue() {
            return this.value;
        }

        @Override
        public final int hashCode() {
            int i;
            Comparable comparable = this.key;
            int i2 = 0;
            if (comparable == null) {
                i = 0;
            } else {
                i = comparable.hashCode();
            }
            V v = this.value;
            if (v != null) {
                i2 = v.hashCode();
            }
            // XOR of the key and value hashes, with 0 for null, so this map hashes like any other
            // Map with the same contents.
            return i ^ i2;
        }

        @Override
        public final V setValue(V v) {
            int i = UNSET;
            // Writing through an entry is blocked like any other mutation once the map is
            // immutable.
            SmallSortedMap.this.checkMutable();
            V v2 = this.value;
            this.value = v;
            return v2;
        }

        public final String toString() {
            String valueOf = String.valueOf(this.key);
            String valueOf2 = String.valueOf(this.value);
            // Sized for key, value and the one-character separator so the builder never grows.
            StringBuilder sb = new StringBuilder(valueOf2.length() + valueOf.length() + 1);
            sb.append(valueOf);
            sb.append("=");
            sb.append(valueOf2);
            return sb.toString();
        }
    }

    /**
     * Live view backed by the map: add and remove go through put and remove, so the array/overflow
     * split and the mutability check stay in force.
     */
    public final class EntrySet extends AbstractSet {

        @Override
        public final boolean add(Object obj) {
            Map.Entry entry = (Map.Entry) obj;
            // Adding an entry already present with an equal value returns false; a present key
            // with a different value is overwritten and returns true.
            if (!contains(entry)) {
                SmallSortedMap.this.put((K) entry.getKey(), (V) entry.getValue());
                return true;
            }
            return false;
        }

        @Override
        public final void clear() {
            SmallSortedMap.this.clear();
        }

        @Override
        public final boolean contains(Object obj) {
            Map.Entry entry = (Map.Entry) obj;
            Object obj2 = SmallSortedMap.this.get(entry.getKey());
            Object value = entry.getValue();
            // An identity match, both null included, counts as present; otherwise equals decides.
            if (obj2 != value) {
                if (obj2 != null && obj2.equals(value)) {
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public final Iterator<Map.Entry<K, V>> iterator() {
            return new EntryIterator();
        }

        @Override
        public final boolean remove(Object obj) {
            Map.Entry entry = (Map.Entry) obj;
            // Removes the key only when its current value matches the entry's.
            if (contains(entry)) {
                SmallSortedMap.this.remove(entry.getKey());
                return true;
            }
            return false;
        }

        @Override
        public final int size() {
            return SmallSortedMap.this.size();
        }
    }

    // Walks the sorted entries first, then the overflow map
    public final class EntryIterator implements Iterator {

        /**
         * Set by next and cleared by remove, so remove cannot run twice for one element.
         */
        public boolean canRemove;
        public Iterator<Map.Entry<K, V>> overflowIterator;
        /**
         * Index of the last array entry returned; -1 before the first next, while values at or
         * past the array size mean the overflow iterator is in use.
         */
        public int position;

        @Override
        public final boolean hasNext() {
            if (this.position + 1 < SmallSortedMap.this.sortedEntries.size()) {
                return true;
            }
            // Once past the array, the answer comes from the overflow iterator.
            return getOverflowIterator().hasNext();
        }

        @Override
        public final Object next() {
            this.canRemove = true;
            int i = this.position + 1;
            this.position = i;
            if (i < SmallSortedMap.this.sortedEntries.size()) {
                return (Map.Entry) SmallSortedMap.this.sortedEntries.get(this.position);
            }
            return (Map.Entry) getOverflowIterator().next();
        }

        @Override
        public final void remove() {
            if (this.canRemove) {
                this.canRemove = false;
                int i = UNSET;
                SmallSortedMap smallSortedMap = SmallSortedMap.this;
                smallSortedMap.checkMutable();
                // Stepping back one lets the next call read the slot that now holds the following
                // entry, shifted down or refilled from overflow; e.g. for [a, b, c] at position 1,
                // removing b leaves [a, c] and position 0, so next returns c.
                if (this.position < smallSortedMap.sortedEntries.size()) {
                    int i2 = this.position;
                    this.position = i2 - 1;
                    smallSortedMap.removeEntryAt(i2);
                    return;
                } else {
                    // Entries past the array are removed through the overflow map's own iterator.
                    getOverflowIterator().remove();
                    return;
                }
            }
            throw new IllegalStateException("remove() was called before next()");
        }

        /**
         * Created lazily, so it is taken from whichever overflow map is current when the array
         * runs out.
         */
        public final Iterator<Map.Entry<K, V>> getOverflowIterator() {
            if (this.overflowIterator == null) {
                this.overflowIterator = SmallSortedMap.this.overflow.entrySet().iterator();
            }
            return this.overflowIterator;
        }

        public EntryIterator() {
            // Starts before the first slot so the first next moves to index 0.
            this.position = -1;
        }
    }

    public final void checkMutable() {
        if (!this.immutable) {
            return;
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        checkMutable();
        // The emptiness checks leave the shared empty list and map untouched before any write has
        // replaced them.
        if (!this.sortedEntries.isEmpty()) {
            this.sortedEntries.clear();
        }
        if (!this.overflow.isEmpty()) {
            this.overflow.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        // A negative index means the key is not in the array, so the overflow map is consulted.
        if (indexOfKey((K) comparable) < 0) {
            if (!this.overflow.containsKey(comparable)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final Iterable<Map.Entry<K, V>> overflowEntries() {
        if (this.overflow.isEmpty()) {
            // The live entry set reflects later changes to the overflow map.
            return (Iterable) EmptyIterators.EMPTY_ITERABLE;
        }
        return this.overflow.entrySet();
    }

    public final SortedMap<K, V> overflowMap() {
        checkMutable();
        // Only an empty map is swapped, so existing overflow entries are never lost; a non-empty
        // overflow is already a TreeMap because it only fills through this method.
        if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
            this.overflow = new TreeMap();
        }
        return (SortedMap) this.overflow;
    }

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySet();
        }
        return this.entrySetView;
    }

    // Binary search over the sorted entries; a miss returns -(insertionPoint + 1)
    public final int indexOfKey(K k) {
        // The last key is checked first, so keys arriving in ascending order skip the binary
        // search; e.g. with [b, d, f], putting g returns -(2 + 2) = -4, insertion point 3.
        int size = this.sortedEntries.size() - 1;
        if (size >= 0) {
            K comparable = ((Entry) this.sortedEntries.get(size)).key;
            int k2 = k.compareTo(comparable);
            if (k2 > 0) {
                return -(size + 2);
            }
            if (k2 == 0) {
                return size;
            }
        } else {
            size = -1;
        }
        int i = 0;
        while (i <= size) {
            int i2 = (i + size) / 2;
            Comparable comparable2 = ((Entry) this.sortedEntries.get(i2)).key;
            Comparable comparable3 = k;
            int k3 = comparable3.compareTo(comparable2);
            if (k3 < 0) {
                size = i2 - 1;
            } else if (k3 <= 0) {
                return i2;
            } else {
                i = i2 + 1;
            }
        }
        // For keys [b, d, f] and key c the search ends with i = 1 and returns -2, which put
        // decodes back to insertion point 1.
        return -(i + 1);
    }

    @Override
    public final V put(K k, V v) {
        checkMutable();
        // A hit replaces the value in place, leaving the array's size and order unchanged.
        int indexOfKey = indexOfKey(k);
        if (indexOfKey >= 0) {
            return ((Entry) this.sortedEntries.get(indexOfKey)).setValue(v);
        }
        checkMutable();
        // The first insert into the array swaps the shared empty list for an ArrayList sized to
        // maxSize.
        if (this.sortedEntries.isEmpty() && !(this.sortedEntries instanceof ArrayList)) {
            this.sortedEntries = new ArrayList(this.maxSize);
        }
        // The insertion point reaches maxSize only when the array is full and the key is larger
        // than every array key.
        int i = -(indexOfKey + 1);
        if (i >= this.maxSize) {
            // E.g. with keys [a, c, e] and maxSize 3, putting f gives insertion point 3, so f goes
            // straight to overflow.
            return overflowMap().put(k, v);
        }
        // A full array pushes its last entry into the overflow map
        if (this.sortedEntries.size() == this.maxSize) {
            // With maxSize 3 and keys [a, c, e], putting d gives insertion point 2, so e moves to
            // overflow and the array becomes [a, c, d].
            Entry entry = (Entry) this.sortedEntries.remove(this.maxSize - 1);
            overflowMap().put(entry.key, entry.value);
        }
        // Null signals that the key was new.
        this.sortedEntries.add(i, new Entry(k, v));
        return null;
    }

    @Override
    public final V get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int indexOfKey = indexOfKey((K) comparable);
        if (indexOfKey >= 0) {
            return (V) ((Entry) this.sortedEntries.get(indexOfKey)).getValue();
        }
        // Array misses fall through to overflow, which returns null for unknown keys, even while
        // it is still the shared empty map.
        return (V) this.overflow.get(comparable);
    }

    // Removes the entry and refills the array from the front of the overflow map
    public final V removeEntryAt(int i) {
        checkMutable();
        V v = (V) ((Entry) this.sortedEntries.remove(i)).getValue();
        // A non-empty overflow is a TreeMap, so its first entry has the smallest overflow key, and
        // appending it keeps the array sorted and below all remaining overflow keys.
        if (!this.overflow.isEmpty()) {
            Iterator<Map.Entry<K, V>> it = overflowMap().entrySet().iterator();
            Map.Entry<K, V> next = it.next();
            this.sortedEntries.add(new Entry(next.getKey(), next.getValue()));
            it.remove();
        }
        return v;
    }

    @Override
    public final V remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int indexOfKey = indexOfKey((K) comparable);
        if (indexOfKey >= 0) {
            return removeEntryAt(indexOfKey);
        }
        // Leaves the overflow map untouched while it is empty.
        if (this.overflow.isEmpty()) {
            return null;
        }
        V remove = this.overflow.remove(comparable);
        return remove;
    }

    @Override
    public final int size() {
        // Counts both parts; the array holds at most maxSize of them.
        return this.sortedEntries.size() + this.overflow.size();
    }

    public SmallSortedMap(int i) {
        this.maxSize = i;
        // Reads work on the shared empty collections, and writes replace them first.
        this.sortedEntries = Collections.EMPTY_LIST;
        this.overflow = Collections.EMPTY_MAP;
    }
}
