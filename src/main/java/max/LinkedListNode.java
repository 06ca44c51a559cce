/*
 * A node of a concurrent doubly linked list whose next and prev links are updated atomically
 * through field updaters rather than locks. A next link holding the CLOSED marker means the node
 * is the last. remove unlinks a removed node by joining its nearest live neighbours and repeats
 * until neither neighbour is itself removed.
 */
package max;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LinkedListNode <N extends LinkedListNode<N>> {
    /**
     * Field updaters give compareAndSet on the two volatile fields without wrapping each one in an
     * AtomicReference.
     */
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_next$volatile");
    public static final AtomicReferenceFieldUpdater prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedListNode.class, Object.class, "_prev$volatile");
    private volatile Object _next$volatile = null;
    private volatile Object _prev$volatile;

    public LinkedListNode(ChannelSegment channelSegment) {
        this._prev$volatile = channelSegment;
    }

    public final void clearPrev() {
        prevUpdater.set(this, null);
    }

    public final N getNext() {
        Object obj = nextUpdater.get(this);
        // The CLOSED marker reads as null, so a node whose next is CLOSED is treated as the tail.
        if (obj == CloseHelper.INSTANCE.getCLOSED()) {
            return null;
        }
        return (N) obj;
    }

    public abstract boolean isRemoved();

    public final void remove() {
        N newPrev;
        // The tail node is never unlinked here; it returns at once.
        if (getNext() == null) {
            return;
        }
        while (true) {
            AtomicReferenceFieldUpdater prev = prevUpdater;
            N previous = (N) ((LinkedListNode) prev.get(this));
            // Walks back past removed nodes to the nearest live predecessor, or null if none is
            // left.
            while (previous != null && previous.isRemoved()) {
                previous = (N) ((LinkedListNode) prev.get(previous));
            }
            // Skip removed successors, but stop at the last node in the list
            N next = (N) getNext();
            // Walks forward past removed successors but never past the tail, even if the tail
            // itself is removed.
            while (next.isRemoved()) {
                N following = next.getNext();
                if (following == null) {
                    break;
                }
                next = following;
            }
            LinkedListNode nextNode = next;
            while (true) {
                Object obj = prev.get(nextNode);
                if (obj == null) {
                    newPrev = null;
                } else {
                    newPrev = previous;
                }
                // The successor's prev is set to the live predecessor only if it is non-null, so a
                // cleared prev stays null; a failed CAS rereads and retries.
                if (prev.compareAndSet(nextNode, obj, newPrev)) {
                    break;
                } else if (prev.get(nextNode) != obj) {
                    nextNode = next;
                }
            }
            if (previous != null) {
                nextUpdater.set(previous, next);
            }
            // Repeats while the chosen successor is removed but not the tail, or the predecessor
            // became removed meanwhile, so the links settle on live nodes.
            if ((!nextNode.isRemoved() || nextNode.getNext() == null) && (previous == null || !previous.isRemoved())) {
                return;
            }
        }
    }
}
