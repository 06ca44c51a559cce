/*
 * Runs when a room connect attempt finishes as part of inviting participants. On success it
 * registers the room with the group chat manager, checks each requested JID, marks each valid one
 * with status 1 for the room, and then invites them. The caller's callback gets the result whether
 * or not the connect succeeded.
 */
package max;

import java.util.ArrayList;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

import com.cysadex.im.IMProcessor;
import com.cysadex.im.MucManager;

/** Handle the result of connecting to a Room as part of inviting participants.
 */
public final class InviteParticipantsCallback implements IMProcessor.ConnectResultCallback {
    public final IMProcessor connection;
    public final MultiUserChat chat;
    public final String[] jids;
    public final MessageDispatch callback;

    @Override
    public final void onResult(Result result) {
        if (result.isSuccess()) {
            MucManager chatManager = this.connection.groupChatManager;
            Logger log = MucManager.log;
            MultiUserChat chat = this.chat;
            // Not being joined is only logged; tracking and invites go ahead anyway.
            if (!chat.isJoined()) {
                log.write("inviteParticipantsToRoom - not joined to: " + chat.getRoom());
            }
            chatManager.trackRoom(chat);
            ArrayList validJids = new ArrayList<>();
            for (String jid : this.jids) {
                CharSequence bareJid = null;
                try {
                    // A stringprep failure is swallowed, leaving bareJid null, so that JID takes
                    // the invalid branch.
                    bareJid = JidCreate.entityBareFrom(jid);
                } catch (XmppStringprepException e) {}
                if (bareJid != null && bareJid.length() != 0) {
                    chatManager.participantStore.updateParticipantStatus(1, chat.getRoom().toString(), jid);
                    validJids.add(bareJid);
                } else {
                    // Invalid JIDs are logged in redacted form and skipped, so one bad entry does
                    // not stop the rest.
                    io.sentry.android.core.u0.k("Not inviting invalid entity bare Jid: ", LogRedactor.redact(jid), log, 5);
                }
            }
            // Invites are sent only after every status update, in the order the JIDs were given;
            // an empty array sends none.
            for (EntityBareJid entityBareJid : (ArrayList<EntityBareJid>) validJids) {
                MucManager.invite(chat, entityBareJid);
            }
        }
        // Runs for both success and failure, always with a null second argument.
        this.callback.deliver(result, null);
    }

    public InviteParticipantsCallback(IMProcessor connection, MultiUserChat chat, String[] jids, MessageDispatch callback) {
        super();
        this.connection = connection;
        this.chat = chat;
        this.jids = jids;
        this.callback = callback;
    }
}
