/*
 * Turns a number chosen in the number picker dialog into a call. A Teams call choice goes to the
 * lazily resolved TeamsCallHandler, wrapped in a ContactDetailsAction with the activity, the
 * choice and the extra string. Any other choice goes to ContactDetailsActivity.callOrTransfer with
 * the plain number.
 */
package com.cysadex.contacts.frontend;

import max.ContactDetailsAction;
import max.TeamsCallHandler;
import kotlin.Lazy;

public final class ContactActionHandler extends ChooseNumberDialog.Listener {
    public final ContactDetailsActivity activity;

    public ContactActionHandler(ContactDetailsActivity contactDetailsActivity) {
        this.activity = contactDetailsActivity;
    }

    @Override
    public final void onNumberSelected(ChooseNumberDialog.NumberChoice numberChoice, String str) {
        boolean z = numberChoice instanceof ChooseNumberDialog.NumberChoice.TeamsCallNumber;
        ContactDetailsActivity contactDetailsActivity = this.activity;
        if (z) {
            TeamsCallHandler teamsCallHandler = (TeamsCallHandler) ((Lazy) contactDetailsActivity.teamsCallHandlerLazy).getValue();
            ContactDetailsAction contactDetailsAction = new ContactDetailsAction(contactDetailsActivity, numberChoice, str);
            // getClass only forces a null check on the resolved handler, because the following
            // startCall is static and does not use the instance.
            teamsCallHandler.getClass();
            TeamsCallHandler.startCall(contactDetailsActivity, contactDetailsAction);
            return;
        }
        ContactDetailsActivity.callOrTransfer(contactDetailsActivity, numberChoice.getNumber(), str);
    }
}
