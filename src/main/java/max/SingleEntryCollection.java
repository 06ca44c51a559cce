/*
 * Annotation set that answers lookups for exactly one qualified name, returning the shared
 * SingleAnnotation for it and null for every other name.
 */
package max;

import java.util.Iterator;

public final class SingleEntryCollection implements Annotations {
    public final QualifiedName key;

    public SingleEntryCollection(QualifiedName key) {
        this.key = key;
    }

    @Override
    public final AnnotationDescriptor get(QualifiedName fqName) {
        if (fqName.equals(this.key)) {
            return SingleAnnotation.INSTANCE;
        }
        return null;
    }

    @Override
    public final boolean containsKey(QualifiedName fqName) {
        return get(fqName) != null;
    }

    @Override
    public final boolean isEmpty() {
        // Reports non-empty while iteration yields nothing, so the entry can be reached only
        // through get or containsKey.
        return false;
    }

    @Override
    public final Iterator<AnnotationDescriptor> iterator() {
        return EmptyIterator.INSTANCE;
    }
}
