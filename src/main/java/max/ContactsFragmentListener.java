/*
 * Receives the number chosen in a ChooseNumberDialog on behalf of a VoicemailListAdapter. A Teams
 * call number is run as a TeamsCallAction on the adapter's activity, through the adapter's lazily
 * created ContactsCache. Any other choice is passed, with the dialog's string, to the adapter's
 * logCallEvent.
 */
package max;

import com.cysadex.contacts.frontend.ChooseNumberDialog;
import kotlin.Lazy;

public final class ContactsFragmentListener extends ChooseNumberDialog.Listener {
    public final VoicemailListAdapter owner;

    public ContactsFragmentListener(final VoicemailListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onNumberSelected(final ChooseNumberDialog.NumberChoice numberChoice, String s) {
        final VoicemailListAdapter owner = this.owner;
        if (numberChoice instanceof ChooseNumberDialog.NumberChoice.TeamsCallNumber) {
            final ContactsCache contactsCache = (ContactsCache) ((Lazy) owner.contactsCacheLazy).getValue();
            final androidx.fragment.app.FragmentActivity activity = owner.activity;
            final TeamsCallAction action = new TeamsCallAction(owner, numberChoice, s);
            contactsCache.getClass();
            ContactsCache.execute(activity, action);
            return;
        }
        owner.logCallEvent(numberChoice.getNumber(), s);
    }
}
