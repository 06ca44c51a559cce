/*
 * Empty final class with no members beyond the default constructor.
 */
package max;

public final class PlaceholderHolder2 {
}
