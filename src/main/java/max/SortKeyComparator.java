/*
 * Orders items by a key chosen by mode. Mode 0 compares RawContact names, and any other mode
 * compares SortableEntry sort keys, both through ShapeUtils.compareNullable.
 */
package max;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {

    public final int mode;

    public SortKeyComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                ContactName name = ((RawContact) obj).name;
                // Only the left contact's key goes through o.f. The right one is plain string
                // concatenation of the same two parts.
                String fullName = io.sentry.util.o.f(name.givenName, name.familyName);
                ContactName name2 = ((RawContact) obj2).name;
                return ShapeUtils.compareNullable(fullName, name2.givenName + name2.familyName);
            default:
                return ShapeUtils.compareNullable(((SortableEntry) obj).sortKey, ((SortableEntry) obj2).sortKey);
        }
    }
}
