/*
 * Orders entries by primary and then by secondary, ignoring label and detail. Two entries with
 * equal numbers compare as equal even when their text differs.
 */
package max;

public final class OrderedEntry implements Comparable {

    public final int primary;
    public final String label;
    public final String detail;
    public final int secondary;

    public OrderedEntry(String label, int primary, int secondary, String detail) {
        this.primary = primary;
        this.secondary = secondary;
        this.label = label;
        this.detail = detail;
    }

    @Override
    public final int compareTo(Object other) {
        OrderedEntry orderedEntry = (OrderedEntry) other;
        int i = this.primary - orderedEntry.primary;
        // For example, (1, 4) against (1, 9): the primaries tie, so the result is 4 - 9 = -5 and
        // the first entry sorts earlier.
        return i == 0 ? this.secondary - orderedEntry.secondary : i;
    }
}
