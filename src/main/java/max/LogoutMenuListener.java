package max;

import android.view.MenuItem;

import com.cysadex.engine.EngineHost;
import com.cysadex.login.changepassword.ChangeExpiredPasswordActivity;

/**
 * Click listener for the 'log out' option in the change password activity's toolbar
 */
public final class LogoutMenuListener implements MenuItem.OnMenuItemClickListener
{
    public final ChangeExpiredPasswordActivity activity;

    public LogoutMenuListener(ChangeExpiredPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        ChangeExpiredPasswordActivity.logger.info("Clicked 'Log out' on toolbar");
        LogoutBlockReason handler =
            ((EngineHost) ((LazyValue) activity.settings).getValue()).getSyncState(
                false);
        // getSyncState(false) may return null. The click is then ignored, but it is still reported
        // as handled.
        if (handler != null)
        {
            // The EngineHost is fetched again through the lazy settings value rather than reused
            // from the line above.
            handler.showDialog(
                activity,
                (EngineHost) ((LazyValue) activity.settings).getValue());
        }
        return true;
    }
}
