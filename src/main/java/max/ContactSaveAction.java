/*
 * Works as a no-argument callback that logs a call event for the pending edit's number and the
 * contact id on the presenter, then returns Kotlin's Unit.
 */
package max;

import kotlin.Unit;

public final class ContactSaveAction implements Producer {

    public final VoicemailListAdapter presenter;

    public final com.cysadex.contacts.frontend.ContactNumbers.NumberChoice pendingEdit;

    public final String contactId;

    public ContactSaveAction(VoicemailListAdapter presenter, com.cysadex.contacts.frontend.ContactNumbers.NumberChoice pendingEdit, String contactId) {
        this.presenter = presenter;
        this.pendingEdit = pendingEdit;
        this.contactId = contactId;
    }

    @Override
    public final Object invoke() {
        // pendingEdit must be a TeamsCallNumber; any other NumberChoice makes this cast throw
        // ClassCastException.
        String number = ((com.cysadex.contacts.frontend.ContactNumbers.NumberChoice.TeamsCallNumber) this.pendingEdit).number;
        this.presenter.logCallEvent(number, this.contactId);
        return Unit.INSTANCE;
    }
}
