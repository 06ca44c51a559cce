package max;

import android.view.SubMenu;

/**
 * Joins la4 with the Android SubMenu interface and adds no members.
 */
public interface ContextSubMenu extends la4, SubMenu {
}
