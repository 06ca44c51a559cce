/*
 * Wraps an array as a java.util.Collection whose mutating methods all throw
 * UnsupportedOperationException. Queries such as contains, size and iteration read the wrapped
 * array directly, and the array is never copied when the collection is built. The copyOnRead flag
 * is read only by toArray() and decides whether the backing array itself can be handed out.
 */
package max;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ReadOnlyCollection<T> implements Collection<T>, KMappedMarker {
    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException Operation is not supported for read-only collection
     */
    @Override
    public final boolean add(T element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException Operation is not supported for read-only collection
     */
    @Override
    public final boolean addAll(Collection<? extends T> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException Operation is not supported for read-only collection
     */
    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object element) {
        // Scans the array in a straight line using equals. A null element matches a null entry.
        return ArraysKt.contains(items, element);
    }

    @Override
    public final boolean containsAll(Collection<?> elements) {
        // An empty argument is contained in any collection, even an empty one.
        if (elements.isEmpty()) {
            return true;
        }
        // Checks each element by a full scan of the array, so the cost is the product of the two
        // sizes. The method stops at the first element it does not find.
        for (Object element : elements) {
            if (!ArraysKt.contains(items, element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return items.length == 0;
    }

    @Override
    public final Iterator<T> iterator() {
        // Iterates over the backing array itself. Changes made to that array elsewhere show up
        // during iteration.
        return kotlin.jvm.internal.ArrayIteratorKt.iterator(items);
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException Operation is not supported for read-only collection
     */
    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException Operation is not supported for read-only collection
     */
    @Override
    public final boolean removeAll(Collection<?> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * {@inheritDoc}
     *
     * @throws UnsupportedOperationException Operation is not supported for read-only collection
     */
    @Override
    public final boolean retainAll(Collection<?> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return items.length;
    }

    @Override
    public final <T> T[] toArray(T[] a) {
        // Fills the given array or a new one in the collection's order, following the usual
        // Collection.toArray contract.
        return (T[]) DiagnosticUtils.toTypedArray(this, a);
    }

    @Override
    public final Object[] toArray() {
        // When copyOnRead is true and the array's runtime class is exactly Object[], the backing
        // array itself is returned with no copy. A String[] backing array, or copyOnRead set to
        // false, goes through Arrays.copyOf, so the caller gets a new Object[].
        if (copyOnRead && (items.getClass() == Object[].class)) {
            return items;
        }
        return Arrays.copyOf(items, items.length, Object[].class);
    }

    /**
     * Stored as given, not copied. Whoever holds the original array can still change what this
     * collection reports.
     */
    public final T[] items;
    public final boolean copyOnRead;

    public ReadOnlyCollection(T[] items, boolean copyOnRead) {
        this.items = items;
        this.copyOnRead = copyOnRead;
    }
}
