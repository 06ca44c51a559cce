/*
 * Shared base for an immutable navigable sorted set ordered by its comparator. Every view method
 * casts this to RegularImmutableSortedSet and narrows it by index. startIndex and endIndex turn a
 * bound into positions in the backing elements list, and createSubSet cuts that range. The
 * descending view is built once and linked both ways, and the poll methods always throw.
 */
package max;

import java.util.Collections;
import java.util.Comparator;
import java.util.NavigableSet;
import java.util.SortedSet;

public abstract class ImmutableSortedSetBase extends AbstractMapEntrySet implements NavigableSet, Serializable {
    public final transient Comparator comparator;
    /**
     * Cached reverse-order view; descendingSet fills it on first use and points the new view back
     * at this one.
     */
    public transient ImmutableSortedSetBase descending;

    public ImmutableSortedSetBase(Comparator comparator) {
        this.comparator = comparator;
    }

    public static RegularImmutableSortedSet emptySet(Comparator comparator) {
        // A natural-order request reuses the shared empty set. Any other comparator gets a new
        // empty set that carries it, so comparator() still reports the order asked for.
        if (NaturalOrdering.INSTANCE.equals(comparator)) {
            return RegularImmutableSortedSet.EMPTY;
        }
        Object naturalEmpty = RegularImmutableSortedSet.EMPTY;
        ListIteratorBase emptyIterator = ImmutableListBase.EMPTY_ITERATOR;
        return new RegularImmutableSortedSet(RegularImmutableList.EMPTY, comparator);
    }

    @Override // java.util.NavigableSet
    @Deprecated
    public final Object pollFirst() {
        // Removing an element would change an immutable set, so both poll methods always throw.
        throw new UnsupportedOperationException();
    }

    @Override // java.util.NavigableSet
    @Deprecated
    public final Object pollLast() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.NavigableSet
    public final ImmutableSortedSetBase descendingSet() {
        ImmutableSortedSetBase immutableSortedSetBase = this.descending;
        if (immutableSortedSetBase == null) {
            RegularImmutableSortedSet regularImmutableSortedSet = (RegularImmutableSortedSet) this;
            Comparator reverseOrder = Collections.reverseOrder(regularImmutableSortedSet.comparator);
            // An empty set reverses to an empty set with the reversed comparator. Otherwise the
            // element list is reversed, so index order matches the new comparator.
            immutableSortedSetBase = regularImmutableSortedSet.isEmpty() ? emptySet(reverseOrder) : new RegularImmutableSortedSet(regularImmutableSortedSet.elements.reverse(), reverseOrder);
            this.descending = immutableSortedSetBase;
            // The back link means descendingSet on the new view returns this same object instead
            // of building a third set.
            immutableSortedSetBase.descending = this;
        }
        return immutableSortedSetBase;
    }

    @Override // java.util.NavigableSet
    public final RegularImmutableSortedSet subSet(Object obj, boolean z, Object obj2, boolean z2) {
        // getClass on each bound throws NullPointerException for a null bound before any
        // comparison is made.
        obj.getClass();
        obj2.getClass();
        // Bounds given in reverse order under the comparator are rejected; equal bounds pass.
        if (this.comparator.compare(obj, obj2) > 0) {
            throw new IllegalArgumentException();
        }
        RegularImmutableSortedSet regularImmutableSortedSet = (RegularImmutableSortedSet) this;
        // The tail from the lower bound is cut first, then the upper bound's endIndex is found
        // within that tail, so it already counts from 0 in the result.
        RegularImmutableSortedSet createSubSet = regularImmutableSortedSet.createSubSet(regularImmutableSortedSet.startIndex(obj, z), regularImmutableSortedSet.elements.size());
        return createSubSet.createSubSet(0, createSubSet.endIndex(obj2, z2));
    }

    @Override // java.util.NavigableSet
    public final SortedSet headSet(Object obj) {
        obj.getClass();
        RegularImmutableSortedSet regularImmutableSortedSet = (RegularImmutableSortedSet) this;
        // headSet(x) excludes x itself, as SortedSet requires.
        return regularImmutableSortedSet.createSubSet(0, regularImmutableSortedSet.endIndex(obj, false));
    }

    @Override // java.util.NavigableSet
    public final SortedSet subSet(Object obj, Object obj2) {
        // The two-argument form is inclusive at from and exclusive at to, as SortedSet requires.
        return subSet(obj, true, obj2, false);
    }

    @Override // java.util.NavigableSet
    public final SortedSet tailSet(Object obj) {
        obj.getClass();
        RegularImmutableSortedSet regularImmutableSortedSet = (RegularImmutableSortedSet) this;
        // tailSet(x) includes x when x is present.
        return regularImmutableSortedSet.createSubSet(regularImmutableSortedSet.startIndex(obj, true), regularImmutableSortedSet.elements.size());
    }

    @Override // java.util.SortedSet
    public final Comparator comparator() {
        return this.comparator;
    }

    @Override // java.util.NavigableSet
    public final NavigableSet headSet(Object obj, boolean z) {
        obj.getClass();
        RegularImmutableSortedSet regularImmutableSortedSet = (RegularImmutableSortedSet) this;
        return regularImmutableSortedSet.createSubSet(0, regularImmutableSortedSet.endIndex(obj, z));
    }

    @Override // java.util.NavigableSet
    public final NavigableSet tailSet(Object obj, boolean z) {
        obj.getClass();
        RegularImmutableSortedSet regularImmutableSortedSet = (RegularImmutableSortedSet) this;
        return regularImmutableSortedSet.createSubSet(regularImmutableSortedSet.startIndex(obj, z), regularImmutableSortedSet.elements.size());
    }
}
