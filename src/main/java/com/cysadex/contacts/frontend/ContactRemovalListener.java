/*
 * Hands the picked number and its accompanying string straight back to the forwarding number
 * screen through returnContactNumber, with no checks or tracking.
 */
package com.cysadex.contacts.frontend;

public final class ContactRemovalListener extends ChooseNumberDialog.Listener {
    public final ForwardingNumberFragment contactsScreen;

    public ContactRemovalListener(ForwardingNumberFragment forwardingNumberFragment) {
        this.contactsScreen = forwardingNumberFragment;
    }

    @Override
    public final void onNumberSelected(ChooseNumberDialog.NumberChoice numberChoice, String str) {
        this.contactsScreen.returnContactNumber(numberChoice.getNumber(), str);
    }
}
