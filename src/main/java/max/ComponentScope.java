/*
 * Marker interface that adds no members to BaseComponent.
 */
package max;

public interface ComponentScope extends BaseComponent {
}
