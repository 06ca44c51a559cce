package max;

/**
 * Adds nothing to PlaceholderBase and is distinct only as its own type.
 */
public final class Placeholder extends PlaceholderBase {
}
