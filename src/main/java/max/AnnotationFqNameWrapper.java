/*
 * Wraps one QualifiedName as an annotation owner that carries no annotations. A lookup finds
 * nothing and the annotation list is empty. Equality, hashing and the text form all depend on the
 * name alone.
 */
package max;

import java.util.Collection;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class AnnotationFqNameWrapper extends AnnotationBase implements AnnotationOwner {
    public final QualifiedName fqName;

    public AnnotationFqNameWrapper(QualifiedName fqName) {
        this.fqName = fqName;
    }

    /**
     * Returns null for every name, because the wrapper holds no annotations.
     */
    @Override
    public final AnnotationDescriptor findAnnotation(QualifiedName n) {
        return null;
    }

    /**
     * Two wrappers are equal when Intrinsics.areEqual holds for their names. An object of any
     * other type is unequal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o instanceof AnnotationFqNameWrapper) {
            QualifiedName other = ((AnnotationFqNameWrapper) o).fqName;
            if (Intrinsics.areEqual(fqName, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Collection getAnnotations() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final int hashCode() {
        return fqName.hashCode();
    }

    @Override
    public final String toString() {
        Class<AnnotationFqNameWrapper> type = AnnotationFqNameWrapper.class;
        StringBuilder builder = new StringBuilder();
        KeyOperations.appendClassName(type, builder, ": ");
        return builder.append(fqName).toString();
    }
}
