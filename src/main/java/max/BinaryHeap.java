/*
 * Keeps scheduled tasks in an array-backed binary min-heap ordered by compareTo, with the smallest
 * item at index 0. Each item stores its own array index, which add and swap keep current, so
 * removeAt can take out any item by position in logarithmic time. The element count lives in a
 * volatile field reached only through sizeUpdater.
 */
package max;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BinaryHeap<T extends HeapNode & Comparable<? super T>> {
    public T[] items;

    /**
     * Precondition: this heap must be a ScheduledTaskQueue, since the item is told its heap
     * through that cast.
     */
    public final void add(EventLoopBase.ScheduledTask item) {
        HeapNode[] array;
        item.setHeap((EventLoopBase.ScheduledTaskQueue) this);
        HeapNode[] current = this.items;
        if (current == null) {
            // The array starts at 4 slots and doubles when full, so 4 grows to 8, then 16.
            array = new HeapNode[4];
            this.items = (T[]) array;
        } else if (sizeUpdater.get(this) >= current.length) {
            array = Arrays.copyOf(current, sizeUpdater.get(this) * 2);
            this.items = (T[]) array;
        } else {
            array = current;
        }
        int size = sizeUpdater.get(this);
        sizeUpdater.set(this, size + 1);
        array[size] = item;
        item.index = size;
        // Sift the new item up towards the root
        while (size > 0) {
            T[] heap = this.items;
            // The parent of slot n is (n - 1) / 2; for example an item added at slot 5 compares
            // with slot 2, then slot 0.
            int parent = (size - 1) / 2;
            T parentItem = heap[parent];
            if (((Comparable) parentItem).compareTo(heap[size]) > 0) {
                swap(size, parent);
                size = parent;
            } else {
                return;
            }
        }
    }

    public final T removeAt(int index) {
        T[] heap = this.items;
        // Shrinks the count first; the last element then fills the vacated slot and is sifted down
        // or up to restore order. Removing the last slot itself skips the swap.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1);
        if (index < sizeUpdater.get(this)) {
            swap(index, sizeUpdater.get(this));
            int parent = (index - 1) / 2;
            // At the root, or when not smaller than its parent, the moved element can only need to
            // go down; each step swaps it with its smaller child until neither child is smaller.
            if (index <= 0 || ((Comparable) heap[index]).compareTo(heap[parent]) >= 0) {
                while (true) {
                    int child = (index * 2) + 1;
                    if (child >= sizeUpdater.get(this)) {
                        break;
                    }
                    int right = child + 1;
                    if (right < sizeUpdater.get(this) && ((Comparable) heap[right]).compareTo(heap[child]) < 0) {
                        child = right;
                    }
                    if (((Comparable) heap[index]).compareTo(heap[child]) <= 0) {
                        break;
                    }
                    swap(index, child);
                    index = child;
                }
            } else {
                // Otherwise it is smaller than its parent, so it moves up, swapping with each
                // larger ancestor.
                swap(index, parent);
                while (parent > 0) {
                    int grandParent = (parent - 1) / 2;
                    if (((Comparable) heap[grandParent]).compareTo(heap[parent]) <= 0) {
                        break;
                    }
                    swap(parent, grandParent);
                    parent = grandParent;
                }
            }
        }
        // The removed item now sits one past the last live slot; it is detached from the heap,
        // marked with index -1, and its slot cleared.
        T removed = heap[sizeUpdater.get(this)];
        removed.setHeap(null);
        removed.setIndex(-1);
        heap[sizeUpdater.get(this)] = null;
        return removed;
    }

    public final void swap(int first, int second) {
        T[] heap = this.items;
        T secondItem = heap[second];
        T firstItem = heap[first];
        heap[first] = secondItem;
        heap[second] = firstItem;
        // Updating both indices keeps every item's stored position matching its slot.
        secondItem.setIndex(first);
        firstItem.setIndex(second);
    }

    private volatile int _size$volatile;
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(BinaryHeap.class, "_size$volatile");
}
