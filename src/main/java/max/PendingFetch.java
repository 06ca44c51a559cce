/*
 * Holds at most one claimed read position in a ReplayBuffer. matches() claims the buffer's current
 * index when no claim is active, and getBindings() releases that index and clears the slot. The
 * calls must come in that order, because getBindings() passes pendingStart, even -1, straight to
 * releaseIndex.
 */
package max;

import kotlin.coroutines.Continuation;

public final class PendingFetch extends TypeResolver3<ReplayBuffer<?>> {

    /**
     * Cleared to null on every release; this class never assigns any other value to it.
     */
    public Subscriber callback;

    // Important: 0 is a valid pending start. So -1 means "not active"
    public long pendingStart = -1L;

    @Override
    public final boolean matches(ObjectPool item_) {
        ReplayBuffer buffer = (ReplayBuffer) item_;
        // An active claim rejects the item, so a second matches() call fails until getBindings()
        // releases the first claim.
        if (pendingStart >= 0L) return false;

        long start = buffer.currentIndex;
        // Pulls minIndex down to the claimed index, so minIndex is never above an active claim.
        if (start < buffer.minIndex) {
            buffer.minIndex = start;
        }
        pendingStart = start;
        return true;
    }

    @Override
    public final Continuation[] getBindings(ObjectPool item_) {
        ReplayBuffer buffer = (ReplayBuffer) item_;
        long start = pendingStart;
        pendingStart = -1L;
        callback = null;
        return buffer.releaseIndex(start);
    }
}
