package max;

/**
 * Has no members and carries no state.
 */
public final class PlaceholderHolder {}
