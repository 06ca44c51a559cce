/*
 * Exposes a java.lang.annotation.Annotation instance as a SourceElement through a public final
 * field.
 */
package max;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper implements SourceElement {
    public final Annotation annotation;

    public AnnotationWrapper(final Annotation annotation) {
        this.annotation = annotation;
    }
}
