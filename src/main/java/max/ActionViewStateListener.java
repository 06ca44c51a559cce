/*
 * Deprecated callback pair reporting when an action view collapses or expands.
 */
package max;

@Deprecated
public interface ActionViewStateListener {
  void onActionViewCollapsed();

  void onActionViewExpanded();

}
