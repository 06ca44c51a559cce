package max;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.CoroutineContext;

public abstract class ChannelSegment<S extends ChannelSegment<S>> extends LinkedListNode<S> implements CompletionHandler {

    public abstract void cancelSlot(int slot, CoroutineContext context);

    public abstract int getSize();

    /**
     * One int packs two counters. The pointer count sits in the upper 16 bits (65536 per pointer)
     * and the cleaned slot count in the lower bits.
     */
    public static final AtomicIntegerFieldUpdater CLEANED_AND_POINTERS_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(ChannelSegment.class, "cleanedAndPointers$volatile");

    @Override
    public final boolean isRemoved() {
        int value = CLEANED_AND_POINTERS_UPDATER.get(this);
        // The value equals the size only when there are no pointers and every slot is cleaned. A
        // segment with no next one is never reported as removed.
        return ((value == getSize()) && (getNext() != null));
    }

    /**
     * Tries to acquire a pointer to this segment,
     * returns false if it is already removed from the list
     */
    public final boolean tryAcquirePointer() {
        while (true) { // CAS loop
            int value = CLEANED_AND_POINTERS_UPDATER.get(this);
            if ((value == getSize()) && (getNext() != null)) return false
                    ; // this segment is removed
            // Adds one pointer in the upper bits. A failed CAS means the value changed, so it is
            // reread and checked again.
            if (CLEANED_AND_POINTERS_UPDATER.compareAndSet(this, value, value + 65536)) return true
                    ; // successfully acquired
        }
    }

    /**
     * Invoked when a pointer is released,
     * returns true if this segment is removed
     */
    public final boolean releasePointer() {
        return (CLEANED_AND_POINTERS_UPDATER.addAndGet(this, -65536) == getSize()) && (getNext() != null);
    }

    /**
     * Invoked on slot cleanup, removes this segment once the counter reaches its size
     */
    public final void incrementPointers() {
        // Adds 1 to the low (cleaned) bits. The segment is removed only once every slot is cleaned
        // and no pointers are left.
        if (CLEANED_AND_POINTERS_UPDATER.incrementAndGet(this) == getSize()) remove();
    }
    // The pointer count is kept in the upper 16 bits, the cleaned slot count in the lower ones
    private  volatile int cleanedAndPointers$volatile;
    public final long segmentId;

    public ChannelSegment(long id, S prev, int pointers) {
        super(prev);
        this.segmentId = id;
        // For example, 2 initial pointers give 131072 with 0 cleaned slots.
        this.cleanedAndPointers$volatile = pointers << 16;
    }
}
