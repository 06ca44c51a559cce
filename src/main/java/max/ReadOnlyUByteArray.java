/*
 * A read-only Collection: each mutating method, and the iterator's remove, throws
 * UnsupportedOperationException with one shared message. Equality, hashing and the text form are
 * fixed values that do not depend on any contents.
 */
package max;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ReadOnlyUByteArray implements Collection, t42 {
    @Override
    public final Object[] toArray() {
        return zg.M(this);
    }

    @Override
    public final Object[] toArray(Object[] objArr) {
        return zg.N(this, objArr);
    }

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean contains(Object obj) {
        // Only ul4 values are checked further; any other object, including null, gives false.
        if (obj instanceof ul4) {
            ((ul4) obj).getClass();
            throw null;
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        // An empty argument gives true; otherwise only the first element is examined, and a first
        // element that is not a ul4 gives false.
        if (!collection.isEmpty()) {
            Iterator it = collection.iterator();
            if (it.hasNext()) {
                Object next = it.next();
                if (next instanceof ul4) {
                    ((ul4) next).getClass();
                    throw null;
                }
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ReadOnlyUByteArray) {
            ((ReadOnlyUByteArray) obj).getClass();
            // Both arguments are null, so this check passes and any ReadOnlyUByteArray compares
            // equal; null or other types give false.
            if (Intrinsics.areEqual((Object) null, (Object) null)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode returns 0 for a null array, so every instance hashes to 0, matching
        // equals.
        return Arrays.hashCode((byte[]) null);
    }

    @Override
    public final boolean isEmpty() {
        throw null;
    }

    @Override
    public final Iterator<ul4> iterator() {
        // Each call returns a new iterator with no state of its own.
        return new ReadOnlyUByteIterator();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        throw null;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints null for a null array, so the result is always
        // UByteArray(storage=null).
        return "UByteArray(storage=" + Arrays.toString((byte[]) null) + ")";
    }

    /**
     * Iterator counterpart holding no fields; its remove throws like the collection's mutators.
     */
    public static final class ReadOnlyUByteIterator implements Iterator, t42 {
        @Override
        public final boolean hasNext() {
            throw null;
        }

        @Override
        public final Object next() {
            throw null;
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
