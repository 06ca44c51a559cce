/*
 * Guava Ordering that sorts Comparable values in descending order; reversing it yields the plain
 * natural ordering.
 */
package max;

import com.google.common.collect.Ordering;
import java.io.Serializable;
import java.util.Objects;

public final class ReverseNaturalOrdering extends Ordering implements Serializable {
    public static final ReverseNaturalOrdering INSTANCE = new ReverseNaturalOrdering();

    @Override // max.Ordering
    public final Ordering reverse() {
        return Ordering.natural();
    }

    @Override // max.Ordering
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        Objects.requireNonNull(comparable);
        // The arguments are swapped, so compare(1, 2) returns 2.compareTo(1), a positive value
        // that places 2 first. Identical references short-circuit to 0, and a null in either
        // argument throws NullPointerException.
        return comparable == comparable2 ? 0 : comparable2.compareTo(comparable);
    }

    @Override
    public final String toString() {
        return "Ordering.natural().reverse()";
    }
}
