/*
 * Yields the elements of source after dropping the first count of them, lazily. skip folds further
 * drops into a single wrapper around the same source where the sum fits in an int. The iterator
 * discards pending elements on the first hasNext or next call and then delegates to the source
 * iterator.
 */
package max;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class LimitedIterable<T> implements TypedIterable<T>, SkippableIterable<T> {

    public final TypedIterable<T> source;
    public final int count;

    public LimitedIterable(TypedIterable<? extends T> source, int count) {

        this.source = (TypedIterable<T>) source;
        this.count = count;
        // Rejects a negative count, so remaining starts at zero or above.
        if (!(this.count >= 0)) {
            StringBuilder e = new StringBuilder();
            e.append("count must be non-negative, but was ");
            e.append(count);
            e.append(".");
            String message = e.toString();
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public final TypedIterable<T> skip(int n) {

        // With count 3 and n 2 the result wraps the same source and drops 5.
        int newLimit = count + n;
        if (newLimit < 0) {
            // When the sum overflows it nests a new wrapper around this one instead, so the two
            // drops apply one after the other.
            return new LimitedIterable<T>(this, n); // handle overflow
        }
        return new LimitedIterable<T>(source, newLimit);
    }

    @Override
    public final Iterator<T> iterator() {

        class SkippingIterator
                implements Iterator<T>, KMappedMarker {

            final Iterator<T> source = LimitedIterable.this.source.iterator();
            int remaining;

            {
                this.remaining = LimitedIterable.this.count;
            }

            @Override
            public final boolean hasNext() {

                // Drops the pending elements here, so a call to hasNext alone still consumes them;
                // a source shorter than count ends up empty.
                while (remaining > 0 && source.hasNext()) { // skip one
                    source.next();
                    remaining--;
                }


                return source.hasNext();
            }

            @Override
            public final T next() {

                while (remaining > 0 && source.hasNext()) { // skip one
                    source.next();
                    remaining--;
                }


                // Past the end this is the source iterator's own next, so its exception reaches
                // the caller.
                return source.next();
            }

            @Override
            public final void remove() {

                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }

        return new SkippingIterator();
    }
}
