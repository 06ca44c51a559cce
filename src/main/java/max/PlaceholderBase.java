/*
 * An AbstractModel subtype with no members of its own.
 */
package max;

public final class PlaceholderBase extends AbstractModel {
}
