/*
 * Handles a click in one of five different dialogs through a single listener, choosing the action
 * by kind. It can pick a chat address and finish the host activity with a result, store a chosen
 * persona, delete conversations, replace an invalid-address popup with the add-address dialog, or
 * start a meeting-URL share. arg and owner carry different objects for each kind and are cast
 * inside the matching branch.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.cysadex.contacts.frontend.ChooseChatAddressFragment;
import com.cysadex.im.frontend.conversation.IMFragment;
import com.cysadex.login.frontend.ConfigureBusinessSimFragment;

import java.util.ArrayList;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 falls through to the
     * meeting-share default. arg and owner must hold the types that branch casts to.
     */
    public final int kind;
    public final Object arg;
    public final Object owner;
    public DialogActionListener(int kind, Object arg, Object owner) {
        this.kind = kind;
        this.arg = arg;
        this.owner = owner;
    }
    /**
     * Shortcut for kind 2: owner is the chat list and arg is the String array handed to
     * deleteConversation.
     */
    public DialogActionListener(ChatListFragment owner, String[] arg) {
        kind = 2;
        this.owner = owner;
        this.arg = arg;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChooseChatAddressFragment chooseChatAddressFragment = null;
        switch (kind) {
            case 0:
                String[] items = (String[])arg;
                ChooseChatAddressFragment.ChooseNumberDialogFragment dialogFragment = (ChooseChatAddressFragment.ChooseNumberDialogFragment)owner;

                // which indexes items, so it must fall within the array the dialog was built from.
                ChooseChatAddressFragment.logger.log("Chose to link with chat address: " + LogRedactor.redactValue(items[which]));

                androidx.fragment.app.Fragment targetFragment = dialogFragment.getTargetFragment();
                if (targetFragment instanceof ChooseChatAddressFragment) {
                    chooseChatAddressFragment = (ChooseChatAddressFragment) targetFragment;
                }
                ChooseChatAddressFragment chooseNumberFragment = chooseChatAddressFragment;

                String selectedNumber = items[which];

                // A null entry counts as a cancel: the host receives result 0 (RESULT_CANCELED)
                // instead of -1 (RESULT_OK) with the address under ChatAddressKey.
                if (selectedNumber != null) {
                    ChooseChatAddressFragment.logger.logAtLevel(4, "User has chosen a chat address: " + LogRedactor.redactValue(selectedNumber));
                    Intent intent = new Intent();
                    intent.putExtra("ChatAddressKey", selectedNumber);
                    chooseNumberFragment.getHostActivity().setResult(-1, intent);
                } else {
                    ChooseChatAddressFragment.logger.logAtLevel(4, "User has cancelled choosing a chat address");
                    chooseNumberFragment.getHostActivity().setResult(0);
                }

                // The host activity is finished on both outcomes, before the dialog itself is
                // dismissed.
                chooseNumberFragment.getHostActivity().finish();
                dialog.dismiss();

                break;
            // Stores the persona at position which into the holder, then enables the dialog's
            // button -1, which is BUTTON_POSITIVE.
            case 1:
                ((SerializableHolder) this.arg).value = ((ConfigureBusinessSimFragment) this.owner).personas.get(which);
                // Only an AlertDialog exposes getButton, so any other dialog type skips the enable
                // step.
                DialogInterface dialogInterface = dialog instanceof AlertDialog ? (AlertDialog) dialog : null;
                if (dialogInterface != null) {
                    ((AlertDialog) dialogInterface).getButton(-1).setEnabled(true);
                }
                break;
            case 2:
                ChatListFragment chatListFragment = (ChatListFragment) this.owner;
                ValueProvider<Object>[] properties = ChatListFragment.PROPERTIES;
                IMFragment.companion.deleteConversation(chatListFragment.requireActivity(), (String[]) this.arg);
                break;
            case 3:
                InvalidChatAddressDialog invalidChatAddressDialog = (InvalidChatAddressDialog)arg;
                String chatAddress = (String)owner;

                InvalidChatAddressDialog.LOG.log("Dismiss invalid address popup");
                // The invalid-address popup is dismissed first, then a new add-address dialog is
                // shown with the same chatAddress, using the activity's fragment manager.
                dialog.dismiss();

                AddNewChatAddressDialog.Companion companion = AddNewChatAddressDialog.Companion;
                AddNewChatAddressDialog.Companion.newInstance(invalidChatAddressDialog.requireContext(), chatAddress)
                        .show(invalidChatAddressDialog.requireActivity().getSupportFragmentManager(), "AddNewChatAddressDialog");
                break;
            default:
                // Default branch: arg must be a MeetingHelper and owner a ScreenName; the invite
                // activity starts with an empty list and the value 2.
                MeetingHelper meetingInviteHelper = (MeetingHelper) this.arg;
                ScreenName screenName = (ScreenName) this.owner;
                MeetingHelper.LOG.log("Selected Share Meeting URL");
                meetingInviteHelper.startInviteActivity(new ArrayList<>(), 2, screenName);
                break;
        }
    }
}
