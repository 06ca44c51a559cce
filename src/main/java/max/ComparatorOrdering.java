/*
 * Adapts a plain Comparator into a Guava Ordering. Comparison, equality, hash code and text all
 * delegate to the wrapped comparator, so two instances wrapping equal comparators are equal.
 */
package max;

import java.io.Serializable;
import java.util.Comparator;

public final class ComparatorOrdering extends com.google.common.collect.Ordering implements Serializable {
    public final Comparator comparator;

    public ComparatorOrdering(Comparator comparator) {
        // Throws NullPointerException on a null comparator, so every instance holds a non-null
        // one.
        comparator.getClass();
        this.comparator = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        return comparator.compare(a, b);
    }

    @Override // java.util.Comparator
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComparatorOrdering) {
            ComparatorOrdering comparatorOrdering = (ComparatorOrdering) obj;
            return comparator.equals(comparatorOrdering.comparator);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return comparator.hashCode();
    }

    @Override
    public final String toString() {
        return comparator.toString();
    }
}
