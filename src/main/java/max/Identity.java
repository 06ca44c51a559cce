package max;

/**
 * Marker interface that adds no members of its own beyond TypedProvider.
 */
public interface Identity extends TypedProvider {}
