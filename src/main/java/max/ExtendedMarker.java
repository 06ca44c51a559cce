/*
 * Marker interface that adds no members to uj4.
 */
package max;

public interface ExtendedMarker extends uj4 {}
