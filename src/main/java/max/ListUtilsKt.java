/*
 * Static helpers for lists and collections: mapping indexes onto a reversed view, bulk adding,
 * removing or filtering elements by a predicate, removing the last element and sorting.
 */
package max;

import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.jvm.internal.markers.KMutableIterable;

import java.util.AbstractCollection;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.markers.KMappedMarker;

public class ListUtilsKt
{
    /**
     * Maps an element index onto the reversed list, valid from 0 to lastIndex: size 5 and n = 1
     * give 3; anything outside throws IndexOutOfBoundsException naming the range.
     */
    public static final int reversedIndex(final int n, final List list) {
        if (n < 0 || n > CollectionsKt.getLastIndex(list)) {
            throw new IndexOutOfBoundsException(io.sentry.android.core.w0.g(n, "Element index ", " must be in range [")
                    .append(new IntRange(0, CollectionsKt.getLastIndex(list))).append("].").toString());
        }
        return CollectionsKt.getLastIndex(list) - n;
    }

    /**
     * Positions allow one past the end, so the range is 0 to size: size 5 and n = 0 give 5, and n
     * = 5 gives 0.
     */
    public static final int reversedPosition(final int n, final List list) {
        if (n < 0 || n > list.size()) {
            throw new IndexOutOfBoundsException(io.sentry.android.core.w0.g(n, "Position index ", " must be in range [")
                    .append(new IntRange(0, list.size())).append("].").toString());
        }
        return list.size() - n;
    }

    /**
     * Collections go through one addAll call; other iterables are added one element at a time.
     */
    public static void addAllTo(final Iterable iterable, final Collection collection) {
        if(iterable instanceof Collection) {
            collection.addAll((Collection)iterable);
            return;
        }

        for(Object element : iterable) {
            collection.add(element);
        }
    }


    /**
     * A Collection is returned as the same object; only other iterables are turned into a new
     * list.
     */
    public static Collection asCollection(final Iterable iterable) {
        if(iterable instanceof Collection) {
            return (Collection)iterable;
        }
        return CollectionsKt.toList(iterable);
    }


    /**
     * Removes through the iterator each element whose predicate result equals b and returns
     * whether any was removed; the callback must return a Boolean or the cast fails.
     */
    public static final boolean removeAllMatching(final AbstractCollection collection, final Callback4 callback4, final boolean b) {
        Iterator iterator = collection.iterator();
        boolean b2 = false;

        while (iterator.hasNext()) {
            final Object next = iterator.next();
            final boolean booleanValue = ((Boolean) callback4.invoke(next)).booleanValue();

            if(booleanValue != b) {
                continue;
            }

            iterator.remove();
            b2 = true;
        }

        return b2;
    }


    public static void filterInPlace(final ArrayList arrayList, final Callback4 callback4) {
        if(arrayList == null) {
            if ((arrayList instanceof KMappedMarker) &&
                    !(arrayList instanceof KMutableIterable)) {
                TypeIntrinsics.throwCce(arrayList, "kotlin.collections.MutableIterable");
                throw null;
            }

            removeAllMatching((AbstractCollection)arrayList, callback4, true);
            return ;
        }

        // i reads every element and j is the next write slot, so elements the predicate rejects
        // are packed to the front in their order. Example: [1, 2, 3, 4] dropping even values ends
        // this pass as [1, 3, 3, 4] with j = 2.
        int i = 0;
        int j = i;

        int n = CollectionsKt.getLastIndex(arrayList);

        if(n >= 0) {
            while(true) {
                final Object value = arrayList.get(i);
                final boolean select = (Boolean) callback4.invoke(value);

                if(!select) {
                    if(j != i) {
                        arrayList.set(j, value);
                    }

                    j++;
                }

                if(i == n) {
                    break;
                }

                i++;
            }
        }

        // Everything from j on is left over; it is removed from the last index down so no element
        // shifts, e.g. indexes 3 then 2, leaving [1, 3].
        if(j >= arrayList.size()) {
            return ;
        }

        n = CollectionsKt.getLastIndex(arrayList);

        if(j <= n) {
            while(true) {
                arrayList.remove(n);
                if(n == j) {
                    break;
                }

                n--;
            }
        }
    }

    /**
     * Throws NoSuchElementException on an empty list; otherwise returns the removed last element.
     */
    public static Object removeLastElement(final AbstractList abstractList) {
        if (abstractList.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return abstractList.remove(CollectionsKt.getLastIndex(abstractList));
    }


    /**
     * Lists of zero or one element are left as they are, so the comparator is never called for
     * them.
     */
    public static void sortList(final List list, final Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
