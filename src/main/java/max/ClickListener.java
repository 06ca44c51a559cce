/*
 * Routes view clicks to one of five handlers chosen by the kind code, casting the stored target
 * and extra to the types that handler expects. Kinds 0 to 3 start contact editing, open the chat
 * address picker, toggle the voicemail forwarding speaker and save the remember-password choice.
 * Any other kind reports a list item's adapter position to a callback. Passing the wrong types for
 * a kind only fails, with ClassCastException, when the view is clicked.
 */
package max;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.contacts.frontend.ContactDetailsActivity;
import com.cysadex.contacts.frontend.ContactEditActivity;
import com.cysadex.util.LoginPasswordTextInputLayout;
import com.cysadex.util.tinted.TintedImageView;
import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity;
import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick. For any kind other than 0 to 3, target must be a Function1
     * and extra a RecyclerView.ViewHolder.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    public ClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        Object extra = this.extra;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                onEditContactClicked((ContactDetailsActivity) target, (DisplayableContact) extra);
                break;
            case 1:
                setChatAddress((ContactEditActivity) target, (ChatAddressRowBinding) extra);
                break;
            case 2:
                setSpeaker((ForwardVoicemailAsVoicemailActivity) target, (VoicemailPlaybackBinding) extra);
                break;
            case 3:
                rememberPasswordCheck((ChatLoginBinding) target, (LoginScreenFragment) extra);
                break;
            default:
                invokeWithPosition((RecyclerView.ViewHolder) extra, (Function1) target);
                break;
        }
    }

    /**
     * Contacts whose types include IM open ContactEditActivity in chat mode, carrying the remote
     * JID, the display name and the source screen. All other contacts go through the contact
     * actions' editContact with the same screen.
     */
    private final void onEditContactClicked(ContactDetailsActivity activity, DisplayableContact contact) {
        Logger3 log = ContactDetailsActivity.log;
        List contactTypes = (List) activity.getContactTypes();
        ScreenName screenName = activity.fromPage;
        if (!contactTypes.contains(ContactType.IM)) {
            log.info("Clicked 'Edit Contact': " + contact.displayContact.contactId);
            activity.getContactActions().editContact(activity, contact, screenName);
            return;
        }
        String remoteJid = activity.getRemoteJid();
        // The JID is redacted before it is logged, while the raw value goes into the intent below.
        io.sentry.android.replay.capture.b0.i("Clicked 'Edit Chat Contact': ", LogRedactor.redactValue(remoteJid), log);
        String nickname = contact.displayContact.displayName;
        Intent intent = new Intent(activity.getApplicationContext(), ContactEditActivity.class);
        // These extra keys are plain string literals, so renaming one means changing the code that
        // reads it as well.
        intent.putExtra("extra is chat contact", true);
        intent.putExtra("remote jid", activity.getRemoteJid());
        intent.putExtra("nickname", nickname);
        intent.putExtra("fromPageName", screenName);
        activity.startActivity(intent);
    }

    /**
     * Saves the checkbox state under "remember IM password" on every click. Only unchecking it
     * while a saved password exists also deletes the stored "im_password" setting and empties the
     * password field.
     */
    private static final void rememberPasswordCheck(ChatLoginBinding binder, LoginScreenFragment fragment) {
        CompoundButton rememberPasswordCheckbox = binder.rememberPasswordCheckbox;
        LoginPasswordTextInputLayout loginPassword = binder.passwordInputLayout;
        boolean checked = rememberPasswordCheckbox.isChecked();
        Logger2 log = LoginScreenFragment.LOG;
        log.info("Remember password checkbox " + (checked ? "" : "not ") + "checked");
        fragment.getImSettings();
        AppPrefs.INSTANCE.putBoolean("remember IM password", checked);
        if (!checked && loginPassword.getHasSavedPassword()) {
            BaseSettingsController baseSettingsController = fragment.getImSettings().credentials;
            baseSettingsController.removeSetting("im_password", true);
            loginPassword.getEditText().getText().clear();
        }
    }

    // Passes the holder's position in its bound adapter, or -1 when it has none.
    private static final void invokeWithPosition(RecyclerView.ViewHolder holder, Function1 callback) {
        int position = -1;
        // With a null callback, nothing is called and the position is never read.
        if (callback != null) {
            // ViewHolder.getBindingAdapterPosition, which R8 had inlined (private RecyclerView members).
            position = holder.getBindingAdapterPosition();
            callback.invoke(Integer.valueOf(position));
        }
    }

    /**
     * Collects candidate chat addresses for the picker dialog, lowercased with the root locale
     * so case variants collapse into one entry. Dialog order follows HashSet iteration, not the
     * order they were added.
     */
    private static final void setChatAddress(ContactEditActivity activity, ChatAddressRowBinding rowBinding) {
        Logger3 log = ContactEditActivity.LOG;
        log.info("Clicked to select chat address");
        // Null or empty values are never added, so the dialog can open with an empty array.
        HashSet hashSet = new HashSet();
        String chatAddress = activity.getChatAddress();
        if (chatAddress != null && chatAddress.length() != 0) {
            hashSet.add(activity.getChatAddress().toLowerCase(Locale.ROOT));
        }
        String originalChatAddress = activity.getRemoteJid(); // guess: the address the screen opened with
        if (originalChatAddress != null && originalChatAddress.length() != 0) {
            hashSet.add(originalChatAddress.toLowerCase(Locale.ROOT));
        }
        if (rowBinding.addressText.getText().toString().length() > 0) {
            hashSet.add(rowBinding.addressText.getText().toString().toLowerCase(Locale.ROOT));
        }
        Iterator iterator = activity.entries.iterator(); // guess: the form's data rows
        while (iterator.hasNext()) {
            // Only the first data element of each entry is considered.
            String address = ((ContactData) iterator.next()).data[0];
            if (address != null && address.length() != 0) {
                hashSet.add(address.toLowerCase(Locale.ROOT));
            }
        }
        Logger3 dialogLog = ChatAddressDialogFragment.LOG;
        String[] addresses = (String[]) hashSet.toArray(new String[0]);
        ChatAddressDialogFragment chatAddressDialogFragment = new ChatAddressDialogFragment();
        Bundle bundle = new Bundle(1);
        bundle.putStringArray("chat_addresses", addresses);
        chatAddressDialogFragment.setArguments(bundle);
        chatAddressDialogFragment.show(activity.getSupportFragmentManager(), "SelectChatAddressDialog");
    }

    /**
     * The log text reflects the state before the toggle, so useSpeaker false logs "turn on". After
     * toggleSpeaker, the playback and recording speaker buttons are both tinted from the updated
     * state.
     */
    private static final void setSpeaker(ForwardVoicemailAsVoicemailActivity activity, VoicemailPlaybackBinding playbackBinding) {
        Logger3 log = ForwardVoicemailAsVoicemailActivity.log;
        if (!activity.getUiState().useSpeaker) {
            log.info("Clicked on speaker button for VM Forwarding - turn on");
        } else {
            log.info("Clicked on speaker button for VM Forwarding - turn off");
        }
        ForwardVoicemailCoroutineController viewModel = activity.viewModel;
        if (viewModel != null) {
            viewModel.toggleSpeaker();
            ToggleTintsKt.tint((TintedImageView) playbackBinding.speakerButton, activity.getUiState().useSpeaker);
            RecordingControlsBinding recordingControlsBinding = activity.recordingControls;
            if (recordingControlsBinding != null) {
                ToggleTintsKt.tint(recordingControlsBinding.speakerButton, activity.getUiState().useSpeaker);
                return;
            }
            // A null recordingControls throws after the speaker has already been toggled and the
            // playback button tinted.
            Intrinsics.throwUninitializedPropertyAccessException("recordingControlsBinding");
            throw null;
        }
        // A null viewModel throws before anything is toggled or tinted.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
