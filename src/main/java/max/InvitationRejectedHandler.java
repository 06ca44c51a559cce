/*
 * Handles a decline of an invitation to a multi-user chat room. It logs the decline with the
 * participant identity redacted, then deletes that participant's row from the content provider and
 * shows a notice naming the participant. Finally it revokes the participant's membership in the
 * room. A failed revocation is only logged, so the local row removal and the notice still take
 * effect.
 */
package max;

import android.content.Context;
import android.net.Uri;
import android.util.SparseIntArray;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.IMProvider;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.InvitationRejectionListener;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jxmpp.jid.EntityBareJid;

public final class InvitationRejectedHandler implements InvitationRejectionListener {
    public static final Logger3 LOG = new Logger3(InvitationRejectedHandler.class);
    public final Context context;
    public final MultiUserChat room;
    public final ToastDisplay notifier;

    public InvitationRejectedHandler(Context context, MultiUserChat room, ToastDisplay notifier) {
        this.context = context;
        this.room = room;
        this.notifier = notifier;
    }

    @Override // org.jivesoftware.smackx.muc.InvitationRejectionListener
    public final void invitationDeclined(EntityBareJid participant, String reason, Message message, MUCUser.Decline decline) {
        LOG.log(4, "invitationDeclined by " + LogRedactor.redactJid(participant) + " reason: " + reason + " message: " + message);
        // Builds the URI participantsUri/<room address>/<participant>, which addresses one
        // participant of this room.
        Uri withAppendedPath = Uri.withAppendedPath(Uri.withAppendedPath(IMProvider.participantsUri, this.room.getRoom().toString()), String.valueOf(participant));
        this.context.getContentResolver().delete(withAppendedPath, null, null);
        // Branded builds may map the string resource to a replacement
        SparseIntArray stringOverrides = ResourceOverrides.stringOverrides;
        // Falls back to the default string id when the override map is null or has no entry for
        // it.
        int stringId = stringOverrides != null
                ? stringOverrides.get(R.string.im_participant_rejected_invite, R.string.im_participant_rejected_invite)
                : R.string.im_participant_rejected_invite;
        this.notifier.show(stringId, String.valueOf(participant));
        try {
            // Runs after the local cleanup, so an exception here cannot undo that cleanup.
            this.room.revokeMembership(participant);
        } catch (Exception e) {
            LOG.logError("muc.revokeMembership() failed", e);
        }
    }
}
