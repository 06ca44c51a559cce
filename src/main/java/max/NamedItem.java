/*
 * Extends BaseItem with a getter for a display name.
 */
package max;

public interface NamedItem extends BaseItem {
    String getDisplayName();
}
