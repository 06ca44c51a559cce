/*
 * Fixed-size segment of atomic slots for a semaphore queue, linked to its predecessor through the
 * ChannelSegment base.
 */
package max;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends ChannelSegment<SemaphoreSegment> {
    public final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
    }

    @Override
    public int getSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public void cancelSlot(int index, CoroutineContext coroutineContext) {
        // The slot is overwritten with the cancelled marker before incrementPointers is called;
        // the coroutine context argument is not used.
        this.slots.set(index, SemaphoreConstants.cancelledState);
        incrementPointers();
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + segmentId + ", hashCode=" + hashCode() + ']';
    }
}
