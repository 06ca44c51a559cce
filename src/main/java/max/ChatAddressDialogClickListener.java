/*
 * Handles taps for four different dialogs through one OnClickListener: the type value picks a
 * branch, and owner and target are cast to whatever that branch needs. Branch 0 confirms the
 * cannot-add-contacts dialog, 1 reports the chosen list item, 2 starts a share-meeting invite, and
 * every other type drives the chat address chooser. A wrong pairing of type with owner or target
 * is not caught at construction; it fails with ClassCastException when the dialog is clicked.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.cysadex.contacts.frontend.ChooseChatAddressActivity;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ChatAddressDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Its type depends on the branch: a dialog fragment, an adapter, a MeetingHelper or a String
     * array of chat addresses.
     */
    public final Object owner;
    public final Object target;

    public ChatAddressDialogClickListener(int type, Object owner, Object target) {
        this.type = type;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int type = this.type;
        Object target = this.target;
        Object owner = this.owner;
        switch (type) {
            case 0:
                // Hands the list held in target to the dialog's target fragment, which has to
                // implement ConfirmCallback for the cast to succeed.
                ImCannotAddContactsDialogFragment imCannotAddContactsDialogFragment = (ImCannotAddContactsDialogFragment) owner;
                ArrayList arrayList = (ArrayList) target;
                ImCannotAddContactsDialogFragment.LOG.info("Clicked OK");
                ((ImCannotAddContactsDialogFragment.ConfirmCallback) imCannotAddContactsDialogFragment.getTargetFragment()).onResult(imCannotAddContactsDialogFragment, arrayList);
                break;
            case 1:
                ArrayAdapter adapter = (MaterialDialogAdapter) owner;
                ResultCallback3 resultCallback3 = (ResultCallback3) target;
                // The clicked position i indexes the adapter directly; a null item is skipped, so
                // the callback then gets no result at all.
                MaterialDialogItem item = (MaterialDialogItem) adapter.getItem(i);
                if (item != null) {
                    resultCallback3.onResult((DialogItemType) item.type);
                }
                break;
            case 2:
                MeetingHelper meetingHelper = (MeetingHelper) owner;
                ScreenName screenName = (ScreenName) target;
                MeetingHelper.LOG.info("Selected Share Meeting URL");
                // Starts the invite with an empty list and mode 2, where
                // ParticipantDialogClickListener's share branch passes 1.
                meetingHelper.startInviteActivity(new ArrayList(), 2, screenName);
                break;
            default:
                String[] chatAddresses = (String[]) owner;
                ChatAddressDialogFragment chatAddressDialogFragment = (ChatAddressDialogFragment) target;
                Logger2 log = ChatAddressDialogFragment.LOG;
                // Entries after the chat addresses: no address, add new, link existing, cancel
                if (i < chatAddresses.length) {
                    String chatAddress = chatAddresses[i];
                    // Only the redacted form of the address is logged; the listener below still
                    // gets the raw value.
                    io.sentry.android.replay.capture.b0.i("Choose chat address: ", LogRedactor.redactValue(chatAddress), log);
                    StringListener stringListener = chatAddressDialogFragment.listener;
                    // listener is a late-initialized property; if it was never set, the click
                    // throws instead of passing the address on and the dialog stays open.
                    if (stringListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                    stringListener.onStringEvent(chatAddresses[i]);
                    dialogInterface.dismiss();
                    break;
                } else if (i == chatAddresses.length) {
                    log.info("Link with no chat address");
                    StringListener stringListener = chatAddressDialogFragment.listener;
                    if (stringListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                    // The no-address choice reaches the listener as empty text, not as null.
                    stringListener.onStringEvent("");
                    dialogInterface.dismiss();
                    break;
                } else if (i == chatAddresses.length + 1) {
                    log.info("Add a new chat address");
                    // This dialog is dismissed first, then the add dialog is shown through the
                    // activity's fragment manager rather than the fragment's own.
                    dialogInterface.dismiss();
                    AddNewChatAddressDialog.Companion.newInstance(chatAddressDialogFragment.requireContext(), null)
                            .show(chatAddressDialogFragment.requireActivity().getSupportFragmentManager(), "AddNewChatAddressDialog");
                    break;
                } else if (i == chatAddresses.length + 2) {
                    log.info("Link with existing chat address");
                    Intent intent = new Intent(chatAddressDialogFragment.getActivity(), ChooseChatAddressActivity.class);
                    // The activity starts the chooser, so the result for request code 0 comes back
                    // to the activity, not to this fragment.
                    chatAddressDialogFragment.requireActivity().startActivityForResult(intent, 0);
                    dialogInterface.dismiss();
                    break;
                } else {
                    log.info("Cancel");
                    // cancel, unlike the dismiss calls above, also notifies any cancel listener
                    // set on the dialog.
                    dialogInterface.cancel();
                    break;
                }
        }
    }
}
