/*
 * Marker interface that adds no members to TypedMarker2.
 */
package max;

public interface Marker2 extends TypedMarker2 {
}
