/*
 * Maps long keys to objects with two parallel arrays kept sorted by key, so lookups are binary
 * searches over the first size entries. A slot whose value is CornerTreatment.REMOVED_MARKER
 * counts as absent. When dirty is set, keyAt, valueAt, size2 and a put that finds the arrays full
 * first compact out those slots. get and a put into a marked slot work on the uncompacted arrays.
 * Capacities follow a byte-size rounding rule shared by the constructor and put.
 */
package max;

import java.util.Arrays;

public final class LongObjectSparseArray<E> implements Cloneable {
    public boolean dirty;
    public int size;
    public long[] keys;
    public Object[] values;

    public LongObjectSparseArray() {
        // round the initial byte size up to an allocation-friendly size
        int shift = 4;
        int byteSize;
        while (true) {
            byteSize = 80;
            if (shift >= 32) {
                break;
            }
            byteSize = (1 << shift) - 12;
            if (80 <= byteSize) {
                break;
            }
            shift++;
        }
        // The loop stops at shift 7, the first where 2^shift − 12 reaches 80, giving 116 bytes and
        // 116 / 8 = 14 slots.
        int capacity = byteSize / 8;
        this.keys = new long[capacity];
        this.values = new Object[capacity];
    }

    public final void clear() {
        int i = this.size;
        Object[] valueArray = this.values;
        // Only values are nulled so they can be collected; stale keys stay but lie beyond size,
        // where searches never look.
        int i2 = 0;
        while (i2 < i) {
            valueArray[i2] = null;
            i2++;
        }
        this.size = 0;
        this.dirty = false;
    }

    public final E get(long key) {
        // get skips compaction: marked slots keep their keys in order, so the search still works
        // and a hit on a marker reads as absent.
        int index = SharedUtils.binarySearchLong(this.keys, this.size, key);
        if (index < 0 || this.values[index] == CornerTreatment.REMOVED_MARKER) {
            return null;
        }
        return (E) this.values[index];
    }

    public final long keyAt(int index) {
        if (index < 0 || index >= this.size) {
            throw new IllegalArgumentException(IndexedNames.describeIndex(index, "Expected index to be within 0..size()-1, but was ").toString());
        }
        // Compaction shifts live entries left over marked slots in one pass, keeping order, then
        // lowers size to the live count; for example live, marker, live becomes live, live with
        // size 2.
        if (this.dirty) {
            int i = this.size;
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int i2 = 0;
            for (int i3 = 0; i3 < i; i3++) {
                Object value = valueArray[i3];
                if (value != CornerTreatment.REMOVED_MARKER) {
                    if (i3 != i2) {
                        keyArray[i2] = keyArray[i3];
                        valueArray[i2] = value;
                        valueArray[i3] = null;
                    }
                    i2++;
                }
            }
            this.dirty = false;
            this.size = i2;
        }
        return this.keys[index];
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // super.clone copies fields, including size and dirty, but would share the arrays, so both
        // are cloned; the stored objects themselves stay shared.
        LongObjectSparseArray copy = (LongObjectSparseArray) super.clone();
        copy.keys = (long[]) this.keys.clone();
        copy.values = (Object[]) this.values.clone();
        return copy;
    }

    public final void put(Object value, long key) {
        Object removed = CornerTreatment.REMOVED_MARKER;
        int found = SharedUtils.binarySearchLong(this.keys, this.size, key);
        // An existing key is overwritten in place, even when its slot holds the marker.
        if (found >= 0) {
            this.values[found] = value;
            return;
        }
        // A negative result encodes the insertion point: for keys [10, 30] and key 20, an
        // insertion point of 1 comes back as ~1 = -2.
        int index = ~found;
        int count = this.size;
        if (index < count) {
            Object[] valueArray = this.values;
            // A marked slot at the insertion point can take the new key without shifting, since
            // the key still falls between its neighbours.
            if (valueArray[index] == removed) {
                this.keys[index] = key;
                valueArray[index] = value;
                return;
            }
        }
        if (this.dirty) {
            long[] keyArray = this.keys;
            // Compaction here happens only when the arrays are full, and the index is searched
            // again because entries have moved.
            if (count >= keyArray.length) {
                Object[] valueArray = this.values;
                int i4 = 0;
                for (int i5 = 0; i5 < count; i5++) {
                    Object current = valueArray[i5];
                    if (current != removed) {
                        if (i5 != i4) {
                            keyArray[i4] = keyArray[i5];
                            valueArray[i4] = current;
                            valueArray[i5] = null;
                        }
                        i4++;
                    }
                }
                this.dirty = false;
                this.size = i4;
                index = ~SharedUtils.binarySearchLong(this.keys, i4, key);
            }
        }
        int currentSize = this.size;
        if (currentSize >= this.keys.length) {
            // grow to the next allocation-friendly size
            int byteSize = (currentSize + 1) * 8;
            for (int shift = 4; shift < 32; shift++) {
                int candidate = (1 << shift) - 12;
                if (byteSize <= candidate) {
                    byteSize = candidate;
                    break;
                }
            }
            int capacity = byteSize / 8;
            this.keys = Arrays.copyOf(this.keys, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
        // Entries from index to the end move one place right to open the slot; with [10, 30] and
        // index 1, 30 moves to position 2 and 20 goes into position 1.
        int moved = this.size - index;
        if (moved != 0) {
            long[] keyArray = this.keys;
            int next = index + 1;
            System.arraycopy(keyArray, index, keyArray, next, moved);
            Object[] valueArray = this.values;
            ShapeUtils.copyObjects(next, index, this.size, valueArray, valueArray);
        }
        this.keys[index] = key;
        this.values[index] = value;
        this.size++;
    }

    public final int size2() {
        if (this.dirty) {
            int i = this.size;
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int i2 = 0;
            for (int i3 = 0; i3 < i; i3++) {
                Object value = valueArray[i3];
                if (value != CornerTreatment.REMOVED_MARKER) {
                    if (i3 != i2) {
                        keyArray[i2] = keyArray[i3];
                        valueArray[i2] = value;
                        valueArray[i3] = null;
                    }
                    i2++;
                }
            }
            this.dirty = false;
            this.size = i2;
        }
        return this.size;
    }

    public final E valueAt(int index) {
        if (index < 0 || index >= this.size) {
            throw new IllegalArgumentException(IndexedNames.describeIndex(index, "Expected index to be within 0..size()-1, but was ").toString());
        }
        if (this.dirty) {
            int i = this.size;
            long[] keyArray = this.keys;
            Object[] valueArray = this.values;
            int i2 = 0;
            for (int i3 = 0; i3 < i; i3++) {
                Object value = valueArray[i3];
                if (value != CornerTreatment.REMOVED_MARKER) {
                    if (i3 != i2) {
                        keyArray[i2] = keyArray[i3];
                        valueArray[i2] = value;
                        valueArray[i3] = null;
                    }
                    i2++;
                }
            }
            this.dirty = false;
            this.size = i2;
        }
        return (E) this.values[index];
    }

    @Override
    public final String toString() {
        // Calling size2 first compacts the arrays, so keyAt and valueAt below do not shift entries
        // while the loop runs.
        if (size2() <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i2));
            sb.append('=');
            Object value = valueAt(i2);
            // A map stored in itself prints as a placeholder instead of recursing through its own
            // toString.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
