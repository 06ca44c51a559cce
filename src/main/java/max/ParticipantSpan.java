/*
 * Clickable text span for one chosen recipient in a contacts entry field. A click logs the
 * recipient, opens a RecipientDialogFragment that carries the recipient and its display name as
 * arguments and reports to the owning fragment, then moves the entry field's cursor to the end of
 * its text.
 */
package max;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cysadex.im.frontend.BaseSelectContactsBarFragment;
import com.cysadex.im.frontend.ContactsEntryTextView;
import com.cysadex.im.frontend.IMRecipient;

public final class ParticipantSpan extends ClickableSpan {
    public final IMRecipient participant;

    public final BaseSelectContactsBarFragment fragment;

    public final ContactsEntryTextView entryView;

    public ParticipantSpan(IMRecipient recipient, BaseSelectContactsBarFragment preserved, ContactsEntryTextView entryTextView) {
        this.participant = recipient;
        this.fragment = preserved;
        this.entryView = entryTextView;
    }

    @Override
    public final void onClick(View view) {
        Logger log = BaseSelectContactsBarFragment.LOG;
        IMRecipient person = participant;
        log.info("Show context dialog for participant " + person);

        Logger2 dialogLog = RecipientDialogFragment.LOG;

        RecipientDialogFragment dialog = new RecipientDialogFragment();
        // Setting the target lets the dialog reach this fragment again; request code 0 is passed.
        dialog.setTargetFragment(fragment, 0);

        Bundle bundle = new Bundle();
        bundle.putParcelable("recipient", person);
        bundle.putString("title", person.getDisplayName());
        dialog.setArguments(bundle);

        dialog.show(fragment.getFragmentManager(), "dialog");

        entryView.setSelection(entryView.getText().length());
    }
}
