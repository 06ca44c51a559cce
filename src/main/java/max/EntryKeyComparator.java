/*
 * Orders map entries by their keys alone, using the wrapped key comparator; values never affect
 * the result.
 */
package max;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator implements Comparator {
    public final Comparator keyComparator;

    public EntryKeyComparator(Comparator comparator) {
        this.keyComparator = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Map.Entry entry = (Map.Entry) obj;
        Map.Entry entry2 = (Map.Entry) obj2;
        EntryFunction entryFunction = MapEntries.keyFunction;
        // These calls throw NullPointerException for a null entry before any key is compared.
        entry.getClass();
        entry2.getClass();
        return this.keyComparator.compare(entry.getKey(), entry2.getKey());
    }
}
