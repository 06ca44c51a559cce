/*
 * Read-only list view over a backing list whose iterators walk that list from back to front. Size
 * comes straight from the backing list, and positional reads go through reversedIndex.
 */
package max;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReadOnlyList<T> extends AbstractListBase<T> {
    /**
     * Held by reference, not copied, so changes to the backing list show through the view.
     */
    public final List<T> items;

    public ReadOnlyList(List<? extends T> items) {
        super(0);
        this.items = (List<T>) items;
    }

    @Override
    public final int getSize() {
        return this.items.size();
    }

    @Override
    public final T get(int index) {
        return this.items.get(ListUtilsKt.reversedIndex(index, this));
    }

    @Override
    public final Iterator<T> iterator() {
        // Iteration starts at view position 0; the iterator converts it into a position in the
        // backing list.
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final ListIterator<T> listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final ListIterator<T> listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
