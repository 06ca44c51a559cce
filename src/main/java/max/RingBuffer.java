package max;

/**
 * A fixed number of slots written round and round. Each put hands back the entry it overwrote
 * (null while there are free slots), so that callers can reuse it.
 */
public final class RingBuffer<E> {
    public final Object[] items;

    /** The slot the next put writes; once full, the oldest entry. */
    public int writeIndex;

    /** Every slot has been written. */
    public boolean full;

    /** An entry has been overwritten. */
    public boolean wrapped;

    public RingBuffer(int capacity) {
        this.items = new Object[capacity];
    }

    @SuppressWarnings("unchecked")
    public final E put(E item) {
        E evicted = (E) items[writeIndex];
        if (evicted != null) {
            wrapped = true;
        }
        items[writeIndex] = item;
        if (++writeIndex == items.length) {
            writeIndex = 0;
            full = true;
        }
        return evicted;
    }

    public final E exchange(E item) {
        return put(item);
    }
}
