/*
 * Abstract read-only collection: every mutator throws UnsupportedOperationException, and iteration
 * comes from the subclass's a_4 iterator. The array conversions copy straight from a subclass's
 * internal array range when one exists, and otherwise hand a correctly sized array to n to be
 * filled.
 */
package max;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableIterator;

public abstract class ImmutableCollection extends AbstractCollection implements Serializable {
    /**
     * Zero-length array passed by toArray(), so the result has the exact size and an Object[]
     * runtime type.
     */
    public static final Object[] EMPTY_ARRAY;

    public void n(Object[] array) {
        throw null;
    }

    public abstract boolean isPartialView();

    public int internalArrayStart() {
        throw null;
    }

    public int internalArrayEnd() {
        throw null;
    }

    public abstract UnmodifiableIterator a_4();

    public ImmutableList asList() {
        throw null;
    }

    public Object[] internalArray() {
        throw null;
    }

    @Override
    public Iterator iterator(){return a_4();
    }

    @Override
    public final Object[] toArray() {
        return this.toArray(ImmutableCollection.EMPTY_ARRAY);
    }

    @Deprecated
    @Override
    public final boolean add(final Object e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean addAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean remove(final Object e) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean removeAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    @Override
    public final boolean retainAll(final Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Spliterator spliterator() {
        // 1296 is ORDERED, NONNULL and IMMUTABLE; Spliterators.spliterator adds SIZED and SUBSIZED
        // for a collection.
        return Spliterators.spliterator((Collection)this, 1296);
    }

    static {
        EMPTY_ARRAY = new Object[0];
    }

    @Override
    public final Object[] toArray( final Object[] original) {
        // A null argument throws NullPointerException.
        Objects.requireNonNull(original);
        final int size = this.size();
        final int length = original.length;
        Object[] backingArray;
        // A too-small argument only supplies the component type of a new array; it is never
        // written to.
        if (length < size) {
            backingArray = this.internalArray();
            if (backingArray != null) {
                // The copy covers internalArrayStart up to internalArrayEnd and uses the
                // argument's array class.
                return Arrays.copyOfRange(backingArray, this.internalArrayStart(), this.internalArrayEnd(), (Class)original.getClass());
            }
            else {
                Object[] array = original;
                // Truncating to length 0 first means the copy to size gets only nulls, with none
                // of the caller's elements.
                if (length != 0) {
                    array = Arrays.copyOf(original, 0);
                }
                backingArray = Arrays.copyOf(array, size);
            }
        }
        else {
            backingArray = original;
            // A larger array gets null just after the last element. Example: size 3 and length 5
            // leaves slots 0 to 2 for n and sets index 3 to null.
            if (length > size) {
                original[size] = null;
                backingArray = original;
            }
        }
        // n writes the elements into the chosen array, which is returned whether it is the
        // caller's or a new one.
        this.n(backingArray);
        return backingArray;
    }
}
