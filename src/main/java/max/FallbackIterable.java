/*
 * Iterable over a fallback sequence that is filtered using the contents of a source list.
 */
package max;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FallbackIterable implements TypedIterable<Object> {
    public final Iterable<Object> source;
    public final IterableSequence fallback;

    public FallbackIterable(List list, IterableSequence fallback) {
        this.source = list;
        this.fallback = fallback;
    }

    @Override
    public final Iterator<Object> iterator() {
        Collection collection = ListUtilsKt.asCollection(source);
        IterableSequence fallback = this.fallback;
        // An empty source skips filtering and iterates the fallback's underlying iterable
        // directly; otherwise a filterWhile over a FilterPredicate of the source collection is
        // wrapped in a FilteredIterator.
        if (collection.isEmpty()) {
            return ((Iterable) fallback.iterable).iterator();
        }
        return new FilteredIterator(SequencesKt.filterWhile(fallback, new FilterPredicate(collection, 10)));
    }
}
