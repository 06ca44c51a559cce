/*
 * Opens the IM conversation screen, IMActivity, for a contact, an address or an existing
 * conversation. Each path ends in an Intent that carries the conversation type and optional ids.
 * startChat is the general builder, and openChat first checks the chat state and contact sync
 * before calling it. openChat reports refusals to the user through the toaster with a string
 * resource and also writes them to the log.
 */
package max;

import android.content.Context;
import android.content.Intent;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.im.frontend.conversation.IMActivity;

import java.util.ArrayList;
import java.util.List;

public final class ChatLauncher {
    public final Logger3 log;
    public final ToastDisplay toaster;
    public final ImFrontend frontend;

    public ChatLauncher(ToastDisplay toastDisplay, ImFrontend imFrontend) {
        this.toaster = toastDisplay;
        this.frontend = imFrontend;
        this.log = new Logger3(ChatLauncher.class);
    }

    /**
     * Only non-null ids are put in the intent, the SMS number only for ONE_TO_ONE_WITH_CONTACT and
     * the recipients only for GROUP_CHAT, while the text extra is always set. The caller's list is
     * copied into an ArrayList because the parcelable list extra needs that type.
     */
    public static void startChat(
            Context context,
            ConversationType conversationType,
            String displayContactId,
            String smsNumber,
            List recipients,
            String conversationId,
            String text,
            Integer intentFlags
    ) {
        Intent intent = new Intent(context, (Class<?>) IMActivity.class);
        intent.putExtra("conversation_summary_type", conversationType);
        intent.putExtra("android.intent.extra.TEXT", text);
        if (displayContactId != null) {
            intent.putExtra("display_contact_id", displayContactId);
        }
        if (conversationId != null) {
            intent.putExtra("conversation id", conversationId);
        }
        if (conversationType == ConversationType.ONE_TO_ONE_WITH_CONTACT && smsNumber != null) {
            intent.putExtra("sms_number_for_picker", smsNumber);
        }
        if (conversationType == ConversationType.GROUP_CHAT && recipients != null) {
            ArrayList arrayList = new ArrayList(recipients);
            intent.putParcelableArrayListExtra("recipients", arrayList);
        }
        if (intentFlags != null) {
            intent.addFlags(intentFlags.intValue());
        }
        context.startActivity(intent);
    }

    /**
     * Opens a one-to-one chat with the given contact as display contact id and no other extras.
     */
    public static void startChatWithContact(ChatLauncher launcher, Context context, String contactId) {
        startChat(context, ConversationType.ONE_TO_ONE_WITH_CONTACT, contactId, null, null, null, null, null);
    }

    /**
     * Unlike startChat, always sets the display contact id and adds the edited chat address under
     * "edited jid"; no conversation id or flags are set.
     */
    public static void startEditedChat(Context context, String displayContactId, String editedJid) {
        Intent intent = new Intent(context, (Class<?>) IMActivity.class);
        intent.putExtra("conversation_summary_type", ConversationType.ONE_TO_ONE_WITH_CONTACT);
        intent.putExtra("display_contact_id", displayContactId);
        intent.putExtra("edited jid", editedJid);
        context.startActivity(intent);
    }

    /** Opens the chat of a contact at the chat address just added to it, as startEditedChat. */
    public static void openContactEdit(Context context, String displayContactId, String editedJid) {
        startEditedChat(context, displayContactId, editedJid);
    }

    /**
     * Checks run in order: first a contact not in a state to chat, then a missing contact for a
     * contact chat. Each shows a toast and returns without opening anything. A
     * ONE_TO_ONE_NO_CONTACT request that does carry a contact id is upgraded to
     * ONE_TO_ONE_WITH_CONTACT, and every other type passes through unchanged.
     */
    public final void openChat(Context context, boolean notInChatState, ConversationType conversationType, String contactId, String conversationId) {
        int corrected = 1;
        if (notInChatState) {
            io.sentry.android.core.t0.h("Contact ", contactId, " not in state to chat", this.log, 4);
            this.toaster.show(R.string.im_wrong_state_to_chat);
            return;
        }
        ConversationType conversationType2 = ConversationType.ONE_TO_ONE_WITH_CONTACT;
        if (contactId == null && conversationType == conversationType2) {
            this.log.print(4, "Cannot open chat, contacts still syncing");
            this.toaster.show(R.string.im_contacts_not_synced);
            return;
        }
        // Example: contactId "c1" with ONE_TO_ONE_NO_CONTACT keeps corrected at 1, so
        // conversationType2 stays ONE_TO_ONE_WITH_CONTACT; with a null contactId or any other
        // type, corrected becomes 0 and the requested type is used.
        if (contactId == null || conversationType != ConversationType.ONE_TO_ONE_NO_CONTACT) {
            corrected = 0;
        }
        if (corrected != 0) {
            this.log.print(4, "Corrected conversation type from ONE_TO_ONE_NO_CONTACT to ONE_TO_ONE_WITH_CONTACT");
        } else {
            conversationType2 = conversationType;
        }
        Logger3 logger = this.log;
        // The conversation id goes through LogRedactor before logging, while the contact id is
        // logged as given.
        logger.print(4, StringBuilders.of("Chat with contact: ", contactId, ", conversationId: ", LogRedactor.redactValue(conversationId), ", conversationType: ")
                .append(conversationType2).append(", group chat recipients: null").toString());
        startChat(context, conversationType2, contactId, null, null, conversationId, null, null);
    }

    public final void openOneToOneChat(Context context, String contactId) {
        startChatWithContact(this, context, contactId);
    }

    /**
     * Opens a row of the chat list: the chat of the row's contact when it has one, else the
     * conversation itself.
     */
    public final void launchChat(Context context, String conversationId, ConversationType conversationType, ConversationSummary summary) {
        openChat(context, false, conversationType, summary.displayContactId, conversationId);
    }

    /**
     * Resolves the address to a conversation id through the IM frontend and opens it as a
     * one-to-one chat with no contact.
     */
    public final void openConversation(Context context, String address) {
        String conversationId = this.frontend.conversationIdFor(address);
        startChat(context, ConversationType.ONE_TO_ONE_NO_CONTACT, null, null, null, conversationId, null, null);
    }
}
