/*
 * A callback that opens one contact detail entry. invoke casts the stored entry to a Detail, takes
 * its key, and passes the key with the stored name to ContactDetailsActivity.openEntry.
 */
package max;

import com.cysadex.contacts.frontend.ContactDetailsActivity;
import com.cysadex.contacts.frontend.ContactDetailsModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactDetailsAction implements Function0 {
    public final ContactDetailsActivity activity;
    public final ContactDetailsModel.Entry state;
    public final String name;

    public ContactDetailsAction(ContactDetailsActivity activity, ContactDetailsModel.Entry state, String name) {
        this.activity = activity;
        this.state = state;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        // An entry of any other Entry kind throws ClassCastException here.
        String key = ((ContactDetailsModel.Entry.Detail) state).key;
        ContactDetailsActivity.openEntry(activity, key, name);
        return Unit.INSTANCE;
    }
}
