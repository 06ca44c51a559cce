package max;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds a ring that one thread fills while another drains it: iterating takes the entries
 * (oldest first) and leaves an empty ring of the same size in their place.
 */
public final class RingBufferHolder<E> implements Iterable<E> {
    public RingBuffer<E> ringBuffer;

    @Override
    @SuppressWarnings("unchecked")
    public final Iterator<E> iterator() {
        RingBuffer<E> taken;
        synchronized (this) {
            taken = ringBuffer;
            ringBuffer = new RingBuffer<>(taken.items.length);
        }
        List<E> entries = new ArrayList<>(taken.items.length);
        int start = taken.full ? taken.writeIndex : 0;
        int count = taken.full ? taken.items.length : taken.writeIndex;
        for (int i = 0; i < count; i++) {
            entries.add((E) taken.items[(start + i) % taken.items.length]);
        }
        return entries.iterator();
    }
}
