/*
 * Read-only List view over a MutableByteStringList. Reads, size and iteration go to the delegate,
 * so later changes to it show through, while attempts to change the list throw
 * UnsupportedOperationException.
 */
package max;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements RandomAccess, ByteStringList {
    public final MutableByteStringList delegate;

    public UnmodifiableStringList(MutableByteStringList mutableByteStringList) {
        this.delegate = mutableByteStringList;
    }

    /**
     * Adding bytes is refused like any other change.
     */
    public final void addBytes(ByteSource byteSource) {
        throw new UnsupportedOperationException();
    }

    public final Object get(int i) {
        return (String) this.delegate.get(i);
    }

    /**
     * Returns the element in byte form straight from the delegate, without a String conversion.
     */
    public final ByteChunk getByteString(int i) {
        return this.delegate.getByteString(i);
    }

    /**
     * Wraps the delegate's raw element list so callers can read it but not change it; each call
     * returns a new wrapper.
     */
    public final List<?> getUnderlyingElements() {
        return Collections.unmodifiableList(this.delegate.elements);
    }

    /**
     * Already read-only, so it returns itself instead of wrapping again.
     */
    public final UnmodifiableStringList getUnmodifiableView() {
        return this;
    }

    /**
     * Wraps the delegate's iterator so that remove throws.
     */
    public final Iterator<String> iterator() {
        UnmodifiableStringIterator unmodifiableStringIterator = new UnmodifiableStringIterator();
        unmodifiableStringIterator.delegate = this.delegate.iterator();
        return unmodifiableStringIterator;
    }

    /**
     * Same wrapping for list iterators, so add, set and remove throw.
     */
    public final ListIterator<String> listIterator(int i) {
        UnmodifiableStringListIterator unmodifiableStringListIterator = new UnmodifiableStringListIterator();
        unmodifiableStringListIterator.delegate = this.delegate.listIterator(i);
        return unmodifiableStringListIterator;
    }

    public final int size() {
        return this.delegate.size();
    }
}
