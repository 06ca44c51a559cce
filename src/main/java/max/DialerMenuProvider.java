package max;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.cysadex.cp.DTAC_16383.R;

public final class DialerMenuProvider implements androidx.core.view.MenuProvider {
    public DialerMenuProvider() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Returning false leaves item selection to other handlers.
        return false;
    }

    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.dialer_activity_menu, menu);
    }

    @Override
    public void onMenuClosed(@NonNull Menu menu) {
        // The menu keeps its items (this provider's and the others') for its next opening.
    }

}
