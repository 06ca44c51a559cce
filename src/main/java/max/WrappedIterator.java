package max;

import java.util.Iterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * This iterator covers collection iterators and CharSequence iterator.
 */
public final class WrappedIterator implements Iterator, KMappedMarker {

    public final Object source;
    public int position;
    /**
     * 0 means an iterator source, 1 means a CharSequence source; the constructor sets it, and each
     * method branches on it.
     */
    public int mode;

    public WrappedIterator(Iterator iterator) {
        mode = 0;
        source = iterator;
    }

    public WrappedIterator(CharSequence sequence) {
        mode = 1;
        source = sequence;
    }

    @Override
    public boolean hasNext() {
        switch (mode) {
            case 0:
                return ((Iterator) source).hasNext();
            default:
                // The length is read on every call, so a sequence that changes size is followed as
                // it changes.
                return position < ((CharSequence) source).length();
        }
    }

    @Override
    public Object next() {
        switch (mode) {
            case 0:
                {
                    int index = position++;
                    // After more than Integer.MAX_VALUE elements the counter wraps to a negative
                    // value, and throwIndexOverflow throws; the `throw null` after it is never
                    // reached.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Each element is paired with its zero-based position, so the third element
                    // comes back with index 2.
                    return new IndexedValue<>(index, ((Iterator) source).next());
                }
            default:
                // There is no bounds check here; calling next past the end throws from charAt.
                return ((CharSequence) source).charAt(position++);
        }
    }

    @Override
    public void remove() {
        switch (mode) {
            case 0:
                // Removal is refused in both modes.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

}
