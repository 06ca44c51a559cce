/*
 * Walks a long arithmetic sequence from first to last by step, yields boxed Long values and
 * rejects removal.
 */
package max;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LongRangeIterator implements Iterator, KMappedMarker {

    public final long step;

    public final long finalElement;

    public boolean hasNextValue;

    public long nextValue;

    public LongRangeIterator(long first, long last, long step) {
        this.step = step;
        this.finalElement = last;
        boolean hasElements = false;
        // A step of zero or less takes the descending test. So (5, 1, -2) yields 5, 3, 1, while
        // (1, 5, -2) is empty and its first next() throws.
        if (step > 0 ? first <= last : first >= last) {
            hasElements = true;
        }
        this.hasNextValue = hasElements;
        this.nextValue = !hasElements ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }

    @Override
    public final Object next() {
        long value = this.nextValue;
        // The end is found by equality, so last must be reachable from first in whole steps. For
        // example, (1, 7, 3) yields 1, 4 and 7, then hasNext turns false.
        if (value == this.finalElement) {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        } else {
            this.nextValue = this.step + value;
        }
        return Long.valueOf(value);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
