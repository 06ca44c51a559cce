/*
 * Inflates the contacts list menu and handles its items for a ContactsListFragment. New contact
 * starts contact creation through the fragment's session, settings opens ContactsSettingsActivity,
 * and refresh asks the fragment to reload.
 */
package max;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.cysadex.contacts.frontend.ContactsListFragment;
import com.cysadex.contacts.frontend.ContactsSettingsActivity;
import com.cysadex.cp.DTAC_16383.R;

public final class ContactsMenuHandler implements MenuHandler {
    public final ContactsListFragment fragment;

    public ContactsMenuHandler(ContactsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        int it = menuItem.getItemId();
        boolean result;
        // Returning true for a handled id stops further dispatch; any other id returns false so
        // other handlers can take it.
        if (it == R.id.contact_list_new_contact) {
            ContactsListFragment.LOG.info("Selected new contact from menu");
            this.fragment.getSession().createContact(this.fragment.getActivity(), null, -1, null, ScreenName.CONTACTS);
            result = true;
        } else if (it == R.id.contact_settings) {
            ContactsListFragment.LOG.info("Selected Contacts To Display from menu");
            this.fragment.startActivity(new Intent(this.fragment.requireContext(), ContactsSettingsActivity.class));
            result = true;
        } else if (it == R.id.contact_list_refresh) {
            this.fragment.refreshContacts();
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.contact_fragment_menu, menu);
        MenuItem search = menu.findItem(R.id.searchIcon);
        if (search != null) {
            search.setVisible(true);
        }

        // The inflated menu must contain this item, since the result is used without a null check;
        // the item shows only when the fragment reports contacts to refresh.
        MenuItem refresh = menu.findItem(R.id.contact_list_refresh);
        refresh.setVisible(this.fragment.hasContactsToRefresh());
    }
}
