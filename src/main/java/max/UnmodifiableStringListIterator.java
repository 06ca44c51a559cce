/*
 * Read-only ListIterator over Strings. Navigation and index calls go to delegate, which must be
 * set before use, while add, set and remove throw UnsupportedOperationException.
 */
package max;

import java.util.ListIterator;

public final class UnmodifiableStringListIterator implements ListIterator {
    public ListIterator<String> delegate;

    public final void add(Object obj) {
        // The cast runs first, so a non-String argument throws ClassCastException rather than
        // UnsupportedOperationException; set behaves the same.
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    public final Object next() {
        return (String) this.delegate.next();
    }

    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    public final Object previous() {
        return (String) this.delegate.previous();
    }

    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final void set(Object obj) {
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }
}
