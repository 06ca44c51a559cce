/*
 * Reacts to the outcomes of adding a contact's address, acting on the ContactDetailsActivity it
 * was built with. Its handlers share the activity's dialogFragment: one shows it, and the others
 * dismiss it. The chat and edit paths read displayContactId, log or record analytics, and open a
 * one-to-one chat or the contact editor through the activity's ChatLauncher.
 */
package max;

import com.cysadex.contacts.frontend.ContactDetailsActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ContactDetailsCallbacks implements ImAddressHelper.AddToRosterCallback {
    public final ContactDetailsActivity activity;

    @Override
    public final void onAdded() {
        ContactDetailsActivity activity = this.activity;

        androidx.fragment.app.Fragment fragment = activity.dialogFragment;
        // The dialog is shown only when one exists and is not yet attached, so repeated calls do
        // not show it twice.
        if (fragment != null && !fragment.isAdded()) {
            androidx.fragment.app.DialogFragment dialogFragment = activity.dialogFragment;
            if (dialogFragment != null) {
                dialogFragment.show(activity.getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public final void onError(String email) {
        ContactDetailsActivity activity = this.activity;

        String displayContactId = activity.displayContactId;
        // displayContactId is unset until the activity assigns it. Reading it earlier throws
        // UninitializedPropertyAccessException, and the following throw null is never reached.
        if (displayContactId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayContactId");
            throw null;
        }
        Logger3 logger = ContactDetailsActivity.log;
        LogRedactor.INSTANCE.getClass();
        // The email goes through redactValue before logging, while the contact id is logged as is.
        logger.info("Clicked to chat with contact id: " + displayContactId + ", address: " + LogRedactor.redactValue(email));

        ChatLauncher chatLauncher = activity.getChatLauncher();
        boolean preventChat = activity.preventChat;
        String displayContactId2 = activity.displayContactId;
        if (displayContactId2 != null) {
            // The chat opens with no extra argument and the activity's preventChat flag. The
            // chat-opened analytics event is recorded only after openChat returns.
            chatLauncher.openChat(activity, preventChat, ConversationType.ONE_TO_ONE_WITH_CONTACT, displayContactId2, null);
            Analytics analytics = activity.getAnalytics();
            ChatAnalytics.onChatOpened(analytics.tracker, activity.fromPage);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("displayContactId");
            throw null;
        }
    }

    @Override
    public final void onRename(String s) {
        ContactDetailsActivity activity = this.activity;

        String displayContactId = activity.displayContactId;
        if (displayContactId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("displayContactId");
            throw null;
        }
        androidx.fragment.app.DialogFragment dialogFragment = activity.dialogFragment;
        // guess: only a shown wait dialog is dismissed (the no-address reply comes before onAdded shows it).
        if (dialogFragment != null && dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }

        ChatLauncher chatLauncher = activity.getChatLauncher();
        chatLauncher.getClass();

        // Passes the callback's string argument through unchanged, together with the contact id
        // checked above.
        ChatLauncher.openContactEdit(activity, displayContactId, s);

        Analytics analytics = activity.getAnalytics();
        ChatAnalytics.onChatOpened(analytics.tracker, activity.fromPage);
    }

    @Override
    public final void onDone() {
        androidx.fragment.app.DialogFragment dialogFragment = this.activity.dialogFragment;
        // Unlike onRename, this dismisses the dialog without first checking isAdded.
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }    
    }

    public ContactDetailsCallbacks(ContactDetailsActivity activity) {
        this.activity = activity;
    }
}
