/*
 * A menu provider contract in which menu creation and item selection must be implemented, while
 * prepare and close default to doing nothing.
 */
package max;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuHandler extends androidx.core.view.MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater inflater);

    default void onPrepareMenu(Menu menu) {
    }

    boolean onMenuItemSelected(MenuItem item);

    default void onMenuClosed(Menu menu) {
    }
}
