/*
 * ListIterator for ReadOnlyList that walks the backing list backwards: hasNext and next map to the
 * delegate's hasPrevious and previous, and the reverse. Indexes are mirrored against the last
 * index. All three mutating calls throw UnsupportedOperationException, keeping the view read-only.
 */
package max;

import java.util.ListIterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReadOnlyListIterator implements ListIterator, KMappedMarker {
    public final ListIterator delegate;
    public final ReadOnlyList readOnlyList;

    public ReadOnlyListIterator(ReadOnlyList readOnlyList, int index) {
        this.readOnlyList = readOnlyList;
        // The view position is converted by reversedPosition into a backing-list cursor before the
        // delegate is created.
        this.delegate = readOnlyList.items.listIterator(ListUtilsKt.reversedPosition(index, readOnlyList));
    }

    /**
     * Reads through the list's get, so the list's own index mapping applies.
     */
    public final Object elementAt(int i) {
        return readOnlyList.get(i);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean hasNext() {
        // Swapped because a forward step in the view is a backward step in the backing list.
        return this.delegate.hasPrevious();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.previous();
    }

    @Override
    public final int nextIndex() {
        int previousIndex = this.delegate.previousIndex();
        // The index is mirrored against the last index, because the delegate moves the opposite
        // way.
        return CollectionUtils2.sizeOf(this.readOnlyList) - 1 - previousIndex;
    }

    @Override
    public final Object previous() {
        // A backward step in the view moves the delegate forward.
        return this.delegate.next();
    }

    @Override
    public final int previousIndex() {
        int nextIndex = this.delegate.nextIndex();
        // Mirrors the delegate's next index the same way nextIndex does. Example: with sizeOf
        // giving 3 and the delegate's nextIndex at 0, this returns 3 - 1 - 0 = 2.
        return CollectionUtils2.sizeOf(this.readOnlyList) - 1 - nextIndex;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
