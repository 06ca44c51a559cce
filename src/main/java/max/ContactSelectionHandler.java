/*
 * Drives a contact list for choosing forward recipients. A row counts as selected when any of its
 * numbers, paired with the contact's display name as an SMS recipient, is in the fragment's
 * selected collection. Checking a row opens a number chooser and adds the chosen number.
 * Unchecking removes the recipients built from every number the contact has. The fragment owns the
 * selected collection, and each change ends with its refreshSelection.
 */
package max;

import android.view.View;

import com.cysadex.contacts.frontend.ChooseNumberDialog;
import com.cysadex.im.frontend.IMRecipient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.collections.CollectionsKt;

public final class ContactSelectionHandler extends ContactSelectAdapter {

    public static final Logger3 LOG = new Logger3(ContactSelectionHandler.class);
    public final androidx.fragment.app.FragmentActivity fragmentManager;
    public final ForwardRecipientsFragment selectionController;

    public ContactSelectionHandler(androidx.fragment.app.FragmentActivity fragmentManager, ForwardRecipientsFragment selectionController) {
        super(true);
        this.fragmentManager = fragmentManager;
        this.selectionController = selectionController;
    }

    @Override
    public final boolean isDimmed(DisplayableContact data, ContactSelectAdapter.ViewHolder holder) {
        return false;
    }

    @Override
    public final boolean isSelectable(ContactSelectAdapter.ViewHolder viewHolder) {
        return true;
    }

    @Override
    public final boolean isSelected(DisplayableContact displayableContact, ContactSelectAdapter.ViewHolder viewHolder) {
        ContactListFragment fragment = this.selectionController;
        Object extraNames = displayableContact.extraNames;
        if (extraNames == null || !((Collection) extraNames).isEmpty()) {
            Iterator it = ((Iterable) extraNames).iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                // A copy of the selection is made as a set for each number tested; a match needs a
                // recipient built from the same name and number.
                if (CollectionsKt.toSet(fragment.selected).contains(IMRecipient.CREATOR.createSms(displayableContact.displayContact.displayName, name))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void bindParticipant(final DisplayableContact displayableContact, final ContactSelectAdapter.ViewHolder viewHolder) {
        final DisplayContact dataRetrieval = displayableContact.displayContact;
        LOG.info("Selected " + dataRetrieval.contactId);

        // The checkbox state at call time decides the path: a checked box means a contact is being
        // added.
        if (viewHolder.getCheckBox().isChecked()) {
            ChooseNumberDialog.Companion chooser = ChooseNumberDialog.Companion;
            String contactId = dataRetrieval.contactId;
            ChooseNumberDialog.Listener listener = new ChooseNumberDialog.Listener() {
                @Override
                public final void onNumberSelected(ChooseNumberDialog.NumberChoice choice, String number) {
                    ForwardRecipientsFragment target = ContactSelectionHandler.this.selectionController;
                    String recipientNumber = choice.getNumber();
                    Logger3 logger = ForwardRecipientsFragment.LOG;
                    DisplayableContact selectedContact = displayableContact;
                    logger.info("Contact selected " + selectedContact);
                    // Pairs the display name with the chosen number, the same form isSelected and
                    // the removal path look for.
                    target.selected.add(IMRecipient.CREATOR.createSms(selectedContact.displayContact.displayName, recipientNumber));
                    target.refreshSelection();
                }

                @Override
                public final void onDismiss() {
                    // Unchecks the row whenever the chooser reports a dismissal.
                    viewHolder.getCheckBox().setChecked(false);
                }
            };
            ChooseNumberDialog.Companion.maybeShowDialog(this.fragmentManager, contactId, listener, false, false);
            // Returning here keeps the removal path below for unchecked rows only.
            return;
        }
        ForwardRecipientsFragment holder = this.selectionController;
        ForwardRecipientsFragment.LOG.info("Contact unselected " + displayableContact);
        Object extraNames = displayableContact.extraNames;
        // Builds one recipient per number, presizing to 10 when extraNames is not a Collection,
        // and then removes each from the selection.
        ArrayList recipients = new ArrayList<>(CollectionsKt.collectionSizeOrDefault((Iterable) extraNames, 10));
        Iterator it = ((Iterable) extraNames).iterator();
        while (it.hasNext()) {
            String str2 = (String) it.next();
            recipients.add(IMRecipient.CREATOR.createSms(dataRetrieval.displayName, str2));
        }
        Iterator item = recipients.iterator();
        while (item.hasNext()) {
            IMRecipient recipient = (IMRecipient) item.next();
            holder.selected.remove(recipient);
        }
        holder.refreshSelection();
    }

    @Override
    public final void updateSelection(ContactSelectAdapter.ViewHolder viewHolder) {
        View view = viewHolder.smsOrImIndicator;
        if (view != null) {
            // 8 is View.GONE, so the SMS/IM indicator is hidden for every row.
            view.setVisibility(8);
        } else {
            // An unset indicator ends in an UninitializedPropertyAccessException; the throw null
            // after it is never reached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("smsOrImIndicator");
            throw null;
        }
    }
}
