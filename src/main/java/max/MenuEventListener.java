/*
 * Receives item clicks and menu-opened events, each with the MenuBuilder involved.
 */
package max;

import android.view.MenuItem;

public interface MenuEventListener {
    void onMenuItemClicked(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item);
    void onMenuOpened(androidx.appcompat.view.menu.MenuBuilder menu, androidx.appcompat.view.menu.MenuItemImpl item);
}
