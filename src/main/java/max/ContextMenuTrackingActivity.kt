package max

import android.view.ContextMenu
import android.view.Menu
import android.view.View

/**
 * Tracks whether a context menu is open. Both hooks are final so subclasses cannot skip the flag
 * updates.
 */
abstract class ContextMenuTrackingActivity : BaseActivity2() {
    /** Whether a context menu is currently open */
    @JvmField var contextMenuOpen = false

    /**
     * Called when the context menu is closed.
     */
    final override fun onContextMenuClosed(menu: Menu) {
        super.onContextMenuClosed(menu)
        // Cleared only after super returns, so while super runs the menu still counts as open.
        contextMenuOpen = false
    }

    /**
     * Called when a context menu for the view is about to be shown. Unlike [.onCreateOptionsMenu], this will be called every time the context menu is about
     * to be shown and should be populated for the view (or item inside the view for [AdapterViews][AdapterView]) that was long-pressed.
     */
    final override fun onCreateContextMenu(
        menu: ContextMenu, view: View,
        menuInfo: ContextMenu.ContextMenuInfo?
    ) {
        super.onCreateContextMenu(menu, view, menuInfo)
        // Set only after super has built the menu.
        contextMenuOpen = true
    }
}
