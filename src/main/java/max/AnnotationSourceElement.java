/*
 * Source element that also exposes the annotation base it carries.
 */
package max;

public interface AnnotationSourceElement extends SourceElement {
    AnnotationBase getAnnotationBase();
}
