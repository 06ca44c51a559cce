package max;

/**
 * Marker interface with a type parameter. It adds no members to KMappedMarker.
 */
public interface TypedMarker<T> extends kotlin.jvm.internal.markers.KMappedMarker {}
