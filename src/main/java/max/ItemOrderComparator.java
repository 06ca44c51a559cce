/*
 * Orders jn0 items by a fixed rank, higher ranks first, and then by name. rank gives 8 to items
 * for which tq0.m holds, 7 down to 1 to the checked subtypes, and 0 to anything else. Within xd3
 * and jc1, an item whose g0 is null ranks one above an item whose g0 is set.
 */
package max;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {
    public static final ItemOrderComparator INSTANCE = new ItemOrderComparator();

    public static int rank(jn0 descriptor) {
        if (tq0.m(descriptor)) {
            return 8;
        }
        if (descriptor instanceof ha0) {
            return 7;
        }
        if (descriptor instanceof xd3) {
            if (((xd3) descriptor).g0() == null) {
                return 6;
            }
            return 5;
        }
        if (descriptor instanceof jc1) {
            if (((jc1) descriptor).g0() == null) {
                return 4;
            }
            return 3;
        }
        if (descriptor instanceof e20) {
            return 2;
        }
        if (descriptor instanceof ij4) {
            return 1;
        }
        return 0;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        jn0 first = (jn0) obj;
        jn0 second = (jn0) obj2;
        // Subtracting first from second puts the higher rank first. Ranks 2 and 7 give 7 - 2 = 5,
        // so the rank-2 item sorts after the rank-7 one.
        int difference = rank(second) - rank(first);
        Integer result;
        if (difference != 0) {
            result = difference;
        } else if (tq0.m(first) && tq0.m(second)) {
            result = 0;
        } else {
            mr2 firstName = first.getName();
            mr2 secondName = second.getName();
            int compareTo = firstName.d.compareTo(secondName.d);
            if (compareTo != 0) {
                result = compareTo;
            } else {
                result = null;
            }
        }
        if (result != null) {
            return result;
        }
        return 0;
    }
}
