/*
 * Handles the main activity's options menu. onCreateMenu inflates and tints the menu.
 * onMenuItemSelected maps each item ID to an action: signing out of IM through a service intent,
 * adding a contact, opening the contact settings or deleted items screens, or starting logout. It
 * returns true for these IDs and false for any other.
 */
package max;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.cysadex.contacts.frontend.ContactsSettingsActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.AppService;
import com.cysadex.engine.EngineHost;
import com.cysadex.main.frontend.MainActivity;
import com.cysadex.vm.frontend.DeletedItemsListActivity;
import kotlin.Lazy;

public final class MainMenuClickListener implements MenuHandler {

    public MainMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public final MainActivity activity;

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        MainActivity mainActivity;
        mainActivity = this.activity;
        // The engine is held lazily and is resolved only in the logout case.
        Object obj = mainActivity.getEngineLazy();

        int itemId3 = item.getItemId();

        switch (itemId3) {
            case R.id.chats_sign_out:

                // During monkey testing, IM sign out is skipped but still reported as handled.
                if (ActivityManager.isUserAMonkey()) {
                    return true;
                }

                MainActivity.LOG.info("Clicked 'Sign out from IM' from menu");

                mainActivity.getAnalytics().record("IM sign out");

                // Sign out runs in AppService through an explicit intent that carries the logout
                // action and a true "user signed out" extra.
                Intent intent = new Intent(mainActivity, AppService.class);

                intent.setAction("com.cysadex.cp.DTAC_16383.im.IM_LOGOUT");
                intent.putExtra("user signed out", true);

                // The service is started from the application context rather than the activity.
                mainActivity.getApplicationContext().startService(intent);

                break;
            case R.id.contact_list_new_contact:
                MainActivity.LOG.info("Clicked 'New contact' from menu");

                mainActivity.addNewContact();
                break;
            case R.id.contact_settings:
                MainActivity.LOG.info("Clicked 'Contacts To Display' from menu");

                mainActivity.startActivity(new Intent(mainActivity, ContactsSettingsActivity.class));
                break;
            case R.id.menu_logout:
                MainActivity.LOG.info("Clicked 'Log out' from menu");

                // The engine returns a reason that is shown as a dialog together with the engine.
                // When the result is null, this item does nothing more.
                LogoutBlockReason risk = ((EngineHost) ((Lazy) obj).getValue()).getSyncState(false);

                if (risk != null) {
                    EngineHost value = (EngineHost) ((Lazy) obj).getValue();

                    EngineHost engine = value;

                    risk.showDialog(mainActivity, engine);
                }
                break;
            case R.id.voicemail_list_menu_deleted_items:
                MainActivity.LOG.info("Clicked 'Deleted items' from menu");

                mainActivity.startActivity(new Intent(mainActivity, DeletedItemsListActivity.class));
                break;
            default: {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.main_activity_menu, menu);

        // Tinting comes after inflation, because the items must exist before they can be tinted.
        MenuTintHelper.tint(menu);
    }
}
