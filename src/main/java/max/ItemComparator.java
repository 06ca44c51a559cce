/*
 * Orders KeyedList.Entry objects by their key through Helpers.compareNullable; any other argument
 * type fails the cast.
 */
package max;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return Helpers.compareNullable(((KeyedList.Entry) a).key, ((KeyedList.Entry) b).key);
    }
}
