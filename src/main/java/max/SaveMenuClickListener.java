package max;

import android.view.MenuItem;

import com.cysadex.contacts.frontend.ContactEditActivity;

/** The contact edit form's save action (contact_edit_save). */
public final class SaveMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final ContactEditActivity activity;

    public SaveMenuClickListener(ContactEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        this.activity.saveContact();
        return true;
    }
}
