/*
 * Abstract base that implements TaggingMarker and adds no members of its own.
 */
package max;

public abstract class AnnotationBase implements TaggingMarker {

}
