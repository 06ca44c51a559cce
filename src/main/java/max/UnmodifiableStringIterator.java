/*
 * Read-only iterator that forwards hasNext and next to the String iterator in delegate, which must
 * be set before use, and rejects remove.
 */
package max;

import java.util.Iterator;

public final class UnmodifiableStringIterator implements Iterator {
    public Iterator<String> delegate;

    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    public final Object next() {
        return (String) this.delegate.next();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
