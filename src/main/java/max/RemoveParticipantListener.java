/*
 * Handles the confirm click of a dialog. It records an "IM remove participant" event, then starts
 * AppService with the BAN_GROUP_CHAT_PARTICIPANT action. The intent carries the fragment's
 * conversation id, the entry's jid and the participant name.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;

import com.cysadex.engine.AppService;
import com.cysadex.im.JidRosterEntry;

// Removes a participant from a group chat
public final class RemoveParticipantListener implements DialogInterface.OnClickListener {
    public final ViewParticipantsFragment fragment;
    public final JidRosterEntry conversation;
    public final String participantName;

    public RemoveParticipantListener(ViewParticipantsFragment fragment, JidRosterEntry conversation, String participantName) {
        this.fragment = fragment;
        this.conversation = conversation;
        this.participantName = participantName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Logger3 logger = ViewParticipantsFragment.LOG;
        ViewParticipantsFragment fragment = this.fragment;
        fragment.getAccountService().logEvent("IM remove participant");
        // The intent is addressed to AppService explicitly by class, so only that service receives
        // it.
        Intent intent = new Intent(fragment.getContext(), AppService.class);
        intent.setAction("com.cysadex.cp.DTAC_16383.im.BAN_GROUP_CHAT_PARTICIPANT");
        intent.putExtra("conversation id", fragment.conversationId);
        intent.putExtra("remote jid", conversation.jid);
        intent.putExtra("participant name", participantName);
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the button is clicked.
        fragment.requireActivity().startService(intent);
    }
}
