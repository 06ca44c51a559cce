/*
 * Maps int keys to values through a keys array kept sorted over its first count slots and a
 * parallel values array. Lookups binary-search the keys, and a slot whose value is
 * Helpers.REMOVED_MARKER counts as absent. When hasGarbage is set, size, valueAt, toString and
 * inserts into a full array call Helpers.compactSparseArray first. Keys larger than the last one
 * are appended directly; other keys go through insertAt, which shifts later entries up. Both
 * arrays grow together to a quarter of the smallest power of two minus 12 that is at least four
 * times the needed size.
 */
package max;

import java.util.Arrays;

public final class IntSparseArray<E> implements Cloneable {
    public int[] keys;
    public int count;
    public boolean hasGarbage;
    public Object[] values;

    public IntSparseArray() {
        // Example: 10 gives a request of 40; 16-12 and 32-12 are too small and 64-12 = 52 fits, so
        // both arrays start with 13 slots.
        int initialCapacity = 10;
        int requestedSize = initialCapacity * 4;
        int actualSize = requestedSize;
        for (int shift = 4; shift < 32; ++shift) {
            int size = 1 << shift;
            if (requestedSize > (size -= 12)) continue;
            actualSize = size;
            break;
        }
        int capacity = actualSize / 4;
        this.keys = new int[capacity];
        this.values = new Object[capacity];
    }

    /**
     * Adds a mapping from the specified key to the specified value, replacing the previous
     * mapping from the specified key if there was one.
     */
    public final void put(int key, E value) {
        // Appending is valid only when key exceeds the last stored key, which keeps keys sorted
        // without a search; an empty array accepts any key.
        if (this.count == 0 || key > this.keys[this.count - 1]) {
            if (this.hasGarbage && this.count >= this.keys.length) {
                Helpers.compactSparseArray(this);
            }
            int index = this.count;
            if (index >= this.keys.length) {
                // Example: appending at index 13 asks for 56; 64-12 = 52 is too small and 128-12 =
                // 116 fits, giving 29 slots.
                int expectedCapacity = (index + 1) * 4;
                for (int shift = 4; shift < 32; ++shift) {
                    int newCapacity = (1 << shift) - 12;
                    if (expectedCapacity <= newCapacity) {
                        expectedCapacity = newCapacity;
                        break;
                    }
                }
                int afterGrow = expectedCapacity / 4;
                this.keys = Arrays.copyOf(this.keys, afterGrow);
                this.values = Arrays.copyOf(this.values, afterGrow);
            }
            this.keys[index] = key;
            this.values[index] = value;
            this.count = index + 1;
            return;
        } else {
            this.insertAt(key, value);
        }
    }

    /**
     * Gets the Object mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public final E get(int key) {
        int index = SharedUtils.binarySearchInt(this.count, key, this.keys);
        // A stored null, a missing key and a removed key all return null here.
        return index < 0 || this.values[index] == Helpers.REMOVED_MARKER ? null : (E)this.values[index];
    }

    public final void insertAt(int key, E value) {
        int index = SharedUtils.binarySearchInt(this.count, key, this.keys);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        index = ~index;
        // A removed slot at the insertion point can be reused without shifting, because the new
        // key lies between that slot's neighbours, so sort order holds.
        if (index < this.count && this.values[index] == Helpers.REMOVED_MARKER) {
            this.keys[index] = key;
            this.values[index] = value;
            return;
        }
        if (this.hasGarbage && this.count >= this.keys.length) {
            Helpers.compactSparseArray(this);
            // Compaction moves entries, so the insertion point found by the first search is stale
            // and must be recomputed.
            index = ~SharedUtils.binarySearchInt(this.count, key, this.keys);
        }
        if (this.count >= this.keys.length) {
            int expectedCapacity = (this.count + 1) * 4;
            for (int shift = 4; shift < 32; ++shift) {
                int newCapacity = (1 << shift) - 12;
                if (expectedCapacity <= newCapacity) {
                    expectedCapacity = newCapacity;
                    break;
                }
            }
            int afterGrow = expectedCapacity / 4;
            this.keys = Arrays.copyOf(this.keys, afterGrow);
            this.values = Arrays.copyOf(this.values, afterGrow);
        }
        if (this.count - index != 0) {
            // Shift the entries after the insertion point up by one.
            Helpers.copyInts(index + 1, index, this.count, this.keys, this.keys);
            Helpers.copyObjects(index + 1, index, this.count, this.values, this.values);
        }
        this.keys[index] = key;
        this.values[index] = value;
        ++this.count;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        IntSparseArray sparseArray = (IntSparseArray)super.clone();
        // super.clone copies the array references, so both arrays are cloned to keep the copy's
        // structure independent; the stored values themselves are still shared.
        sparseArray.keys = (int[])this.keys.clone();
        sparseArray.values = (Object[])this.values.clone();
        return sparseArray;
    }

    /**
     * Gets the number of key/value mappings in this IntSparseArray.
     */
    public final int size() {
        if (this.hasGarbage) {
            Helpers.compactSparseArray(this);
        }
        return this.count;
    }

    public final E valueAt(int index) {
        if (this.hasGarbage) {
            Helpers.compactSparseArray(this);
        }
        // index is a position in the compacted arrays, not a key, and must be below size().
        return (E)this.values[index];
    }

    @Override
    public final String toString() {
        if (this.size() <= 0) {
            return "{}";
        }
        StringBuilder stringBuilder = new StringBuilder(this.count * 28);
        stringBuilder.append('{');
        for (int i = 0; i < this.count; ++i) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            if (this.hasGarbage) {
                Helpers.compactSparseArray(this);
            }
            stringBuilder.append(this.keys[i]);
            stringBuilder.append('=');
            Object value = this.valueAt(i);
            // Appending the array itself would call this toString again and recurse without end,
            // so a placeholder is written instead.
            if (value != this) {
                stringBuilder.append(value);
                continue;
            }
            stringBuilder.append("(this Map)");
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
