package max;

import android.view.SubMenu;

import androidx.core.internal.view.SupportMenu;

/**
 * Joins SupportMenu with the Android SubMenu interface and adds no members.
 */
public interface ContextSubMenu extends SupportMenu, SubMenu {
}
