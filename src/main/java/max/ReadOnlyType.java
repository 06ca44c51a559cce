/*
 * Marker interface that adds no members to Marker7.
 */
package max;

public interface ReadOnlyType extends Marker7 {
}
