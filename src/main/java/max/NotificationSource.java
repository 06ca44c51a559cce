/*
 * Marker interface that joins AnnotationOwner and KNamed and adds no members of its own.
 */
package max;

public interface NotificationSource extends AnnotationOwner, KNamed {
}
