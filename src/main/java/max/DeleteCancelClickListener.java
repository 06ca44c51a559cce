package max;

import android.content.DialogInterface;

import com.cysadex.contacts.frontend.DeleteContactDialogFragment;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * The cancel button of the delete contact dialog: logs the cancel and reports it as the back
 * button does (DeleteContactDialogFragment.onCancel). A contact with only a chat address is an
 * IM contact. kind is the button's case in the dialog (1: cancel).
 */
public final class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final String contactId;
    public final String chatAddress;

    public DeleteCancelClickListener(int kind, String contactId, String chatAddress) {
        this.kind = kind;
        this.contactId = contactId;
        this.chatAddress = chatAddress;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeleteContactDialogFragment.LOG.info("Cancelled delete: " + (contactId != null ? contactId : LogRedactor.redact(chatAddress)));
        Analytics analytics = (Analytics) ((Lazy) DeleteContactDialogFragment.analyticsHolder).getValue();
        String type = (contactId == null && chatAddress != null) ? "IM" : "CommPortal";
        analytics.tracker.logEvent("User - Contacts - Delete contact", MapsKt.mapOf(new Pair<>("Type", type), new Pair<>("Result", "User cancelled")));
        Analytics.trackAction(analytics, "Contact deleting", "Action completed", "Cancelled");
    }
}
