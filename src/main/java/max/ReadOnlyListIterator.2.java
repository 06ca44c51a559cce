package max;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A list iterator over a read-only list. add and set always throw.
 */
public final class ReadOnlyListIterator extends AbstractListIterator implements ListIterator {
    
    public final ReadOnlyList list;
    
    public final int size;
    
    public int cursor;
    
    public ReadOnlyListIterator(ReadOnlyList readOnlyList, int i) {
        super(0);
        int size = readOnlyList.size();
        // The start index may equal size, which places the cursor after the last element.
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(Preconditions.format("index", i, size));
        }
        // The size is captured once, so later changes to the list's size are not seen by hasNext.
        this.size = size;
        this.cursor = i;
        this.list = readOnlyList;
    }
    
    public final Object elementAt(int i) {
        return list.get(i);
    }
    
    @Override // java.util.ListIterator
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }
    
    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return cursor < size;
    }
    
    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return cursor > 0;
    }
    
    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // next reads at the cursor and then advances. previous moves back first. For example, with
        // size 3 and cursor 3, next throws and previous returns index 2.
        int i = cursor;
        cursor = i + 1;
        return elementAt(i);
    }
    
    @Override // java.util.ListIterator
    public final int nextIndex() {
        return cursor;
    }
    
    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = cursor - 1;
        cursor = i;
        return elementAt(i);
    }
    
    @Override // java.util.ListIterator
    public final int previousIndex() {
        return cursor - 1;
    }
    
    @Override // java.util.ListIterator
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
