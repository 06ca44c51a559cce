package max;

import com.cysadex.contacts.frontend.ChooseNumberDialog;

/**
 * The voicemail list's 'SMS' button on a contact: the number picked in the chooser gets the SMS,
 * started from the list the adapter shows.
 */
public final class NumberChosenHandler extends ChooseNumberDialog.Listener {
    public final VoicemailListAdapter adapter;
    public final String lookupKey;

    public NumberChosenHandler(VoicemailListAdapter adapter, String lookupKey) {
        this.adapter = adapter;
        this.lookupKey = lookupKey;
    }

    @Override
    public final void onNumberSelected(ChooseNumberDialog.NumberChoice numberChoice, String displayName) {
        this.adapter.getSmsLauncher().sendSms(this.lookupKey, numberChoice.getNumber(), this.adapter.currentListType());
    }
}
