/*
 * Builds an immutable map from a list of keyed items, storing each item at an integer index
 * assigned to its descriptor name. KeyIndexer turns names into indices through one shared
 * ConcurrentHashMap, so a name gets the same index in every map. Storage starts empty, becomes a
 * one-element map for the first item and switches to a sparse array once a second, different index
 * arrives. Through fromList, an empty list yields the shared EMPTY instance.
 */
package max;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.collections.EmptyList;

public final class ImmutableKeyedArrayMap extends AbstractArrayMap<KeyedItem<?>, KeyedItem<?>> {
    public static final KeyIndexer indexer = new KeyIndexer();
    public static final ImmutableKeyedArrayMap EMPTY = new ImmutableKeyedArrayMap(EmptyList.INSTANCE);

    public static final class KeyIndexer extends IdGenerator {
        public static ImmutableKeyedArrayMap fromList(List list) {
            if (list.isEmpty()) {
                return EMPTY;
            }
            return new ImmutableKeyedArrayMap(list);
        }

        /**
         * Double-checked lookup: the read without a lock serves names already known, and the
         * second read under the map's lock stops two threads from computing an index for the same
         * name. New indices come from fn.
         */
        public final int indexOrAdd(ConcurrentHashMap map, String key, SwitchFunction fn) {
            Integer cached = (Integer) map.get(key);
            if (cached != null) {
                return cached.intValue();
            }
            int index;
            synchronized (map) {
                Integer cachedAgain = (Integer) map.get(key);
                if (cachedAgain != null) {
                    index = cachedAgain.intValue();
                } else {
                    Object computed = fn.invoke(key);
                    map.putIfAbsent(key, ((Number) computed).intValue());
                    index = ((Number) computed).intValue();
                }
            }
            return index;
        }
    }

    public ImmutableKeyedArrayMap(List<? extends KeyedItem<?>> list) {
        EmptyArrayMap empty = EmptyArrayMap.INSTANCE;
        this.values = empty;
        for (KeyedItem<?> item : list) {
            String name = item.getDescriptor().getName();
            KeyIndexer indexer = ImmutableKeyedArrayMap.indexer;
            int index = indexer.indexOrAdd((ConcurrentHashMap) indexer.indexMap, name, new SwitchFunction(indexer, 4));
            // Size is 0 only for EmptyArrayMap. The item then starts a one-element map, replaces
            // the stored item when the index repeats, or moves into a sparse array.
            int size = values.size();
            if (size != 0) {
                if (size == 1) {
                    IndexedList values = this.values;
                    OneElementArrayMap one;
                    int storedIndex;
                    try {
                        one = (OneElementArrayMap) values;
                        storedIndex = one.index;
                    } catch (ClassCastException e) {
                        String s1 = AbstractArrayMap.unexpectedState(values, 1, "OneElementArrayMap");
                        throw new IllegalStateException(s1, e);
                    }
                    // An item with the stored index replaces the earlier item. Example: two items
                    // named x leave only the second.
                    if (storedIndex == index) {
                        this.values = new OneElementArrayMap<>(item, index);
                        continue;
                    }
                    // Spills into a sparse array of 20 slots that holds the earlier item at its
                    // index. The new item is set right after.
                    Object[] os = new Object[20];
                    SparseArray2 sparse = new SparseArray2<>();
                    sparse.values = os;
                    sparse.size = 0;
                    sparse.set(storedIndex, one.value);
                    this.values = sparse;
                }
                this.values.set(index, item);
                continue;
            }
            IndexedList values = this.values;
            // Empty storage of any type other than EmptyArrayMap is an unexpected state and fails
            // at once.
            if (!(values instanceof EmptyArrayMap)) {
                String s1 = AbstractArrayMap.unexpectedState(values, 0, "EmptyArrayMap");
                throw new IllegalStateException(s1);
            }
            this.values = new OneElementArrayMap<>(item, index);
        }
    }

    public ImmutableKeyedArrayMap() {
        super();
        throw null;
    }
}
