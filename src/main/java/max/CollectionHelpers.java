package max;

import java.util.Collection;

/** Initial capacity for a list mapped from another: its size when known, else 10. */
public final class CollectionHelpers {
    public static int capacityFor(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }

    public static int sizeOrDefault(Iterable<?> iterable) {
        return capacityFor(iterable);
    }
}
