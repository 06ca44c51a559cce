/*
 * Appends each Map.Entry from the iterator to the builder as key, " : ", value, separating entries
 * with a comma, a newline and two spaces, with nothing after the last entry. An empty iterator
 * leaves the builder unchanged. Example: entries a=1 and b=2 give "a : 1,\n  b : 2".
 */
package max;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class MapEntryFormatter {
    public static final void appendEntries(StringBuilder builder, Iterator iterator, MiscUtils miscUtils) throws IOException {
        String separator = " : ";
        Appendable appendable = builder;
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            appendable.append(MiscUtils.asCharSequence(entry.getKey()));
            appendable.append((CharSequence) separator);
            appendable.append(MiscUtils.asCharSequence(entry.getValue()));
            while (iterator.hasNext()) {
                appendable.append((CharSequence) ",\n  ");
                entry = (Map.Entry) iterator.next();
                appendable.append(MiscUtils.asCharSequence(entry.getKey()));
                appendable.append((CharSequence) separator);
                appendable.append(MiscUtils.asCharSequence(entry.getValue()));
            }
        }
    }
}
