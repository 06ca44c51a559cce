package max;

/**
 * Marker interface with a type parameter. It adds no members to va3.
 */
public interface TypedMarker<T> extends va3 {}
