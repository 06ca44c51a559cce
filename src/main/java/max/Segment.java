/*
 * Channel segment in which each cell takes two adjacent atomic slots, the element at an even index
 * and the state at the next odd one. cancelSlot moves a waiting cell to a cancelled state and
 * clears its element. For receivers it also reports the global cell index to the channel before
 * raising the segment's pointer count.
 */
package max;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.coroutines.CoroutineContext;

public final class Segment<E> extends ChannelSegment<Segment<E>> {
    public final ChannelInternal<E> list;
    public final AtomicReferenceArray slots;

    public Segment(long id, Segment<E> segment, ChannelInternal<E> channelInternal, int pointers) {
        super(id, segment, pointers);
        this.list = channelInternal;
        // Two slots per cell, hence twice SEGMENT_SIZE.
        this.slots = new AtomicReferenceArray<>(ChannelConstants.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getSize() {
        return ChannelConstants.SEGMENT_SIZE;
    }

    @Override
    public final void cancelSlot(int index, CoroutineContext coroutineContext) {
        // Indices past the segment size refer to the sender half of the slot.
        boolean isSender = index >= ChannelConstants.SEGMENT_SIZE;
        if (isSender) {
            // For example, index SEGMENT_SIZE+2 becomes cell 2, whose element is slot 4 and whose
            // state is slot 5.
            index -= ChannelConstants.SEGMENT_SIZE;
        }
        this.slots.get(index * 2);
        while (true) {
            Object state = getState(index);
            ChannelInternal<E> channel = this.list;
            // A waiting sender or receiver is swapped by CAS to the matching cancelled marker, and
            // the loop retries if another thread changed the state first.
            if (!(state instanceof Sink) && !(state instanceof Receiver)) {
                if (state != ChannelConstants.CANCELLED_SEND && state != ChannelConstants.CANCELLED_RECEIVE) {
                    // Resumed states make the loop read the state again until it becomes something
                    // else.
                    if (state == ChannelConstants.RESUMED_SEND || state == ChannelConstants.RESUMED_RECEIVE) {
                        continue;
                    }
                    // Poisoned, buffered and interrupted cells are left as they are; any other
                    // state is an error.
                    if (state != ChannelConstants.POISONED && state != ChannelConstants.BUFFERED && state != ChannelConstants.INTERRUPTED) {
                        throw new IllegalStateException(("unexpected state: " + state).toString());
                    }
                } else {
                    setElement(index, null);
                    if (isSender) {
                        channel.getClass();
                        return;
                    }
                }
            } else {
                if (!casState(index, state, isSender ? ChannelConstants.CANCELLED_SEND : ChannelConstants.CANCELLED_RECEIVE)) {
                    continue;
                }
                setElement(index, null);
                cleanUp(index, !isSender);
                if (isSender) {
                    channel.getClass();
                }
            }
            return;
        }
    }

    public final boolean casState(int index, Object expected, Object update) {
        // compareAndSet compares by reference, and the loop repeats only while the stored value
        // still equals expected, so false means another value is present.
        int stateIndex = index * 2 + 1;
        AtomicReferenceArray atomicReferenceArray;
        do {
            atomicReferenceArray = this.slots;
            if (atomicReferenceArray.compareAndSet(stateIndex, expected, update)) {
                return true;
            }
        } while (atomicReferenceArray.get(stateIndex) == expected);
        return false;
    }

    public final Object getState(int index) {
        return this.slots.get((index * 2) + 1);
    }

    public final void cleanUp(int index, boolean receiver) {
        if (receiver) {
            long size = ChannelConstants.SEGMENT_SIZE;
            // The global index is the segment id times SEGMENT_SIZE plus the cell, so segment 3,
            // cell 5 gives 3*SEGMENT_SIZE+5.
            long globalIndex = id * size + index;
            this.list.onRequestCancelled(globalIndex);
        }
        incrementPointers();
    }

    public final void setElement(int index, Object element) {
        this.slots.set(index * 2, element);
    }

    public final void setState(int index, Object state) {
        this.slots.set((index * 2) + 1, state);
    }
}
