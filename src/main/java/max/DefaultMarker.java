/*
 * Declares an empty final subclass of BaseEntity that adds nothing.
 */
package max;

public final class DefaultMarker extends BaseEntity {
}
