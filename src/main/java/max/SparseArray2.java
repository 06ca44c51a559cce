package max;

import java.util.Arrays;
import java.util.Iterator;

/**
 * A list addressed by index and backed by an array that grows as needed. Empty slots hold
 * null and are skipped when iterating.
 *
 * @param <T> The type of element in the list
 */
public final class SparseArray2<T> extends IndexedList<T> {
    /**
     * Counts slots filled through set, not the length of the backing array.
     */
    public int size;
    /** The internal list of values, that may be longer than the list appears to the user */
    public Object[] values = new Object[1];

    @Override
    public final Iterator<T> iterator() {
        return new ComputingIterator<T>() {
            // Starts at -1 so the first call examines slot 0.
            public int index = -1;

            @Override
            public final void computeNext() {
                do {
                    index += 1;
                } while (index < values.length && values[index] == null);

                if (index >= values.length) {
                    // No more elements
                    state = 2;
                    return;
                }

                //noinspection unchecked
                next = (T) values[index];
                // An element is ready
                state = 1;
            }
        };
    }

    @Override
    public final int size() {
        return size;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get(final int index) {
        // Out-of-range indexes, negative ones included, return null instead of throwing.
        if (index < 0 || index >= values.length) {
            return null;
        }

        return (T)values[index];
    }

    @Override
    public final void set(final int index, final T element) {
        // Doubles until the index fits: length 4 with index 9 grows to 8, then 16.
        if (values.length <= index) {
            int length = values.length;

            do {
                length *= 2;
            } while (length <= index);

            values = Arrays.copyOf(values, length);
        }

        if (values[index] == null) {
            ++size;
        }

        values[index] = element;
    }
}
