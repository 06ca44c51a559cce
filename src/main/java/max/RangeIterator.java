/*
 * Iterates positions 0 through size minus one of a sequence that subclasses expose through
 * elementAt and removeAt. index is the next position to read, and canRemove allows one remove
 * after each next.
 */
package max;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class RangeIterator<T> implements Iterator<T>, KMappedMarker {
    public int index;
    public boolean canRemove;
    public int size;

    public RangeIterator(int size) {
        this.size = size;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        T element = elementAt(index);
        index++;
        canRemove = true;
        return element;
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("Call next() before removing an element.");
        }
        // index steps back to the removed slot so the element that moved into it comes next, and
        // size shrinks so hasNext still stops at the end: with size 3, after one next, remove
        // deletes position 0 and leaves index 0, size 2.
        removeAt(--index);
        size--;
        canRemove = false;
    }

    public abstract T elementAt(int index);

    public abstract void removeAt(int index);
}
