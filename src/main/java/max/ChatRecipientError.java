/*
 * Lists the errors a user can hit when picking chat or meeting participants, each tied to string
 * resources for a title and for single- and multi-recipient messages. showFeedback picks a message
 * by recipient count. When that message resource is 0, it shows only the title through a
 * ToastDisplay resolved from Koin. Otherwise it opens a RecipientInfoDialog whose arguments carry
 * the title, the message and a readable list of the recipients' numbers. Nothing is shown when the
 * activity is null, destroyed or finishing.
 */
package max;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.frontend.IMRecipient;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/**
 * Set of user errors when picking participants to a chat
 */
public enum ChatRecipientError implements KoinComponent {

    NO_PHONE_NUMBER(
            R.string.integrated_chat_add_participant_no_phone_number_title,
            R.string.integrated_chat_add_participant_no_phone_number_message),
    /**
     * Three-argument constants give a separate message for when more than one recipient is
     * involved.
     */
    RECIPIENT_ALREADY_SELECTED(
            R.string.integrated_chat_add_participant_one_chat_address_only_title,
            R.string.integrated_chat_add_participant_one_chat_address_only_message,
            R.string.integrated_chat_add_multi_participants_one_chat_address_only_message),
    NO_CHAT_ADDRESS(
            R.string.integrated_chat_add_participant_no_chat_address_title,
            R.string.integrated_chat_add_participant_no_chat_address_message),
    NO_CHAT_ADDRESS_OR_NUMBER(
            R.string.integrated_chat_add_participant_no_chat_address_or_phone_title,
            R.string.integrated_chat_add_participant_no_chat_address_or_phone_message),

    /**
     * Uses the single-argument constructor, so both message fields stay 0 and showFeedback falls
     * back to a toast of the title.
     */
    MEETING_CONTACT_OFFLINE(
            R.string.meeting_invite_offline_contact),

    // Recipients picker errors
    INVALID_PHONE_NUMBER(R.string.invalid_integrated_chat_second_sms_recipient_title,
            R.string.invalid_integrated_chat_second_sms_recipient_message,
            R.string.invalid_integrated_chat_multi_sms_recipients_message),

    INVALID_FIRST_IM_RECIPIENT(R.string.invalid_integrated_chat_first_recipient_title,
            R.string.invalid_integrated_chat_first_recipient_message,
            R.string.invalid_integrated_chat_multi_recipients_message),

    INVALID_SECOND_IM_RECIPIENT(R.string.invalid_integrated_chat_second_im_recipient_title,
            R.string.invalid_integrated_chat_second_im_recipient_message,
            R.string.invalid_integrated_chat_group_im_recipients_message),

    INVALID_ADDRESS(R.string.invalid_im_address_title,
            R.string.invalid_im_address_message,
            R.string.invalid_im_multi_addresses_message),

    INVALID_NUMBER(R.string.invalid_im_number_title,
            R.string.invalid_im_number_message,
            R.string.invalid_im_multi_numbers_message),

    MEETING_NO_MATCHING_CONTACT(R.string.meeting_invalid_address_title,
            R.string.meeting_invalid_address_body,
            R.string.meeting_invalid_multi_addresses_message);

    public static final Logger3 LOG = new Logger3(ChatRecipientError.class);

    public static final ChatRecipientErrorCompanion helper = new ChatRecipientErrorCompanion();
    /**
     * Set to 2 only by the title-only constructor and to 0 otherwise; showFeedback does not read
     * it.
     */
    public final int variant;
    public final int titleResId;
    public int messageResId;

    public int multiMessageResId;

    /**
     * The multi message is chosen when the recipient list has more than one entry.
     */
    ChatRecipientError(int titleResId, int messageResId, int multiMessageResId) {
        this.variant = 0;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.multiMessageResId = multiMessageResId;
    }

    /**
     * Reuses the single message for the multi case, so the recipient count does not change the
     * text.
     */
    ChatRecipientError(int titleResId, int messageResId) {
        this.variant = 0;
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.multiMessageResId = messageResId;
    }

    /**
     * Leaves messageResId and multiMessageResId at their default 0, which routes showFeedback to
     * the toast path.
     */
    ChatRecipientError(int title) {
        this.variant = 2;
        this.titleResId = title;
    }

    /**
     * Shows a toast with the title when this error has no message for the given number of
     * recipients, otherwise shows a dialog with the title, the message and the recipients.
     */
    public final void showFeedback(FragmentActivity activity, List<IMRecipient> recipients) {
        String className;
        // Showing UI on a finishing or destroyed activity is avoided by returning early with a
        // level-5 log.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            className = activity.getLocalClassName();
        } else {
            LOG.log(5, "Unable to show toast/dialog for " + this + " since activity is null");
            return;
        }

        // Starts at 1 for "multiple recipients" and drops to 0 for a null, empty or one-item list.
        int n = 1;
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("Show toast/dialog for ");
        logMessage.append(this);
        logMessage.append(" in activity ");
        logMessage.append(className);
        LOG.log(4, logMessage.toString());

        int dialogMessage;
        int titleMessage;
        if (recipients == null || recipients.size() <= 1) {
            n = 0;
        }

        if (n != 0) {
            dialogMessage = this.multiMessageResId;
        } else {
            dialogMessage = this.messageResId;
        }
        titleMessage = this.titleResId;
        int messageToUse;
        // A zero resource id means there is no message to show, so only the title is displayed.
        if (dialogMessage == 0) {
            // Koin resolution uses this object's own scope when it is a KoinScopeComponent,
            // otherwise the global root scope.
            Scope scope = (Object) this instanceof KoinScopeComponent
                    ? ((KoinScopeComponent) (Object) this).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
            ToastDisplay toastDisplay = (ToastDisplay) scope.get(
                    Reflection.getOrCreateKotlinClass(ToastDisplay.class), null, null);
            toastDisplay.show(titleMessage);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("title", titleMessage);
            // This repeats the recipient-count test, so the dialog message matches the choice made
            // above.
            if (recipients != null && recipients.size() > 1) {
                messageToUse = n;
            } else {
                messageToUse = 0;
            }
            bundle.putInt("message", messageToUse != 0 ? this.multiMessageResId : this.messageResId);
            ArrayList formattedNumbers = new ArrayList();

            // With a null list the dialog gets no "recipient" argument; an empty list yields an
            // empty string.
            if (recipients != null) {
                for (IMRecipient recipient : recipients) {
                    formattedNumbers.add(recipient.getFormattedNumber());
                }

                StringBuilder formattedRecipients = new StringBuilder(TextUtils.join(", ", formattedNumbers));
                // Replace the last separator with " and"
                if (StringsKt.contains(formattedRecipients.toString(), ",", false)) {
                    int lastComma = formattedRecipients.lastIndexOf(",");
                    formattedRecipients.replace(lastComma, lastComma + 1, " and");
                }
                bundle.putString("recipient", formattedRecipients.toString());
            }
            RecipientInfoDialog dialog = new RecipientInfoDialog();

            dialog.setArguments(bundle);
            // The "dialog" tag is the fragment manager's lookup key for this dialog.
            dialog.show(activity.getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Always returns the global Koin instance, which showFeedback's root-scope branch also reads.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
