/*
 * Shared comparator ordering objects by their own compareTo; both arguments must be Comparable or
 * a ClassCastException follows, and reversed returns Kotlin's reverse natural order.
 */
package max;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator NATURAL_ORDER;
    
    @Override
    public final int compare(final Object o, final Object o2) {
        return ((Comparable)o).compareTo((Comparable)o2);
    }
    
    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>)(Comparator)kotlin.comparisons.ComparisonsKt.reverseOrder();
    }
    
    static {
        NATURAL_ORDER = new NaturalOrderComparator();
    }
}
