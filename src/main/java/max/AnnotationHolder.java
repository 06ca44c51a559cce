/*
 * Contract for anything that can report its annotations as a list.
 */
package max;

import java.lang.annotation.Annotation;
import java.util.List;

public interface AnnotationHolder {
    List<Annotation> getAnnotations();
}
