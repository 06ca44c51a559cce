/*
 * Presents a filtered view of another va annotation set: lookups and iteration pass only names the
 * predicate accepts. Nothing is copied when the view is built, and each call queries source and
 * predicate afresh.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilteredIterable implements va {
    public final va source;
    public final Predicate predicate;

    public FilteredIterable() {
        // The no-argument constructor always throws, so instances come only from the two-argument
        // constructor.
        throw null;
    }

    public FilteredIterable(va annotations, Predicate predicate) {
        this.source = annotations;
        this.predicate = predicate;
    }

    @Override
    public final AnnotationItem c(QualifiedName qualifiedName) {
        // A rejected name returns null even if source holds it.
        if (((Boolean) this.predicate.invoke(qualifiedName)).booleanValue()) {
            return this.source.c(qualifiedName);
        }
        return null;
    }

    @Override
    public final boolean f(QualifiedName qualifiedName) {
        // A rejected name gives false without consulting source.
        if (((Boolean) this.predicate.invoke(qualifiedName)).booleanValue()) {
            return this.source.f(qualifiedName);
        }
        return false;
    }

    @Override
    public final boolean isEmpty() {
        va annotations = this.source;
        Iterable iterable = annotations;
        // Returns true early when source is an empty Collection. Otherwise it scans until the
        // first item whose non-null name passes the predicate; items with null names never make
        // the view non-empty.
        if ((annotations instanceof Collection) && ((Collection) annotations).isEmpty()) {
            return true;
        }
        Iterator iterator = iterable.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return true;
            }
            QualifiedName name = ((AnnotationItem) iterator.next()).getName();
            if (name != null && ((Boolean) this.predicate.invoke(name)).booleanValue()) {
                return false;
            }
        }
    }

    @Override // java.lang.Iterable
    public final Iterator<AnnotationItem> iterator() {
        // Each call builds a new list snapshot, so later changes to source are not seen by an
        // iterator already returned.
        ArrayList<AnnotationItem> list = new ArrayList<>();
        for (AnnotationItem annotationItem : this.source) {
            QualifiedName name = annotationItem.getName();
            if (name != null && ((Boolean) this.predicate.invoke(name)).booleanValue()) {
                list.add(annotationItem);
            }
        }
        return list.iterator();
    }
}
