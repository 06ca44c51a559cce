/*
 * Handles a connect result. On failure it copies the failure reason. On success it parses roomId
 * as an entity bare JID, leaves that room through the MucManager and deletes its group chat row
 * from the provider. In every case the resulting reason ends up in target.value, so the caller
 * reads the outcome from the holder, not from a return value.
 */
package max;

import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

import android.net.Uri;

import com.cysadex.im.IMParticipantStore;
import com.cysadex.im.IMProcessor;
import com.cysadex.im.IMProvider;
import com.cysadex.im.MucManager;
import org.jxmpp.jid.Jid;

/**
 * Callback that deletes a group chat room after a successful connect result, and stores the
 * resulting failure reason in the target holder.
 */
public final class DeleteRoomCallback implements IMProcessor.ConnectResultCallback {
    /**
     * Receives the outcome reason, written once at the end of each onResult.
     */
    public final SerializableHolder target;
    public final IMProcessor chatService;
    public final String roomId;

    public DeleteRoomCallback(
            final SerializableHolder target,
            final IMProcessor chatService,
            final String roomId
    ) {
        this.target = target;
        this.chatService = chatService;
        this.roomId = roomId;
    }

    @Override
    public final void onResult(final Result connectResult) {
        final String roomId = this.roomId;
        final ConnectionFailureReason reason;
        if (!connectResult.isSuccess()) {
            reason = connectResult.reason;
        } else {
            final MucManager groupChatManager = this.chatService.groupChatManager;
            final Logger3 log = MucManager.LOG;
            EntityBareJid castNotNull;
            // A roomId that fails JID stringprep becomes null and is reported as
            // ERROR_NO_VALID_ROOM_JID instead of propagating the exception.
            try {
                castNotNull = JidCreate.entityBareFrom(roomId);
            }
            catch (XmppStringprepException ex) {
                castNotNull = null;
            }
            Result success;
            if (castNotNull != null) {
                final IMParticipantStore participantStore = groupChatManager.participantStore;
                // The participant store's inactive state for the room is passed on to leaveRoom as
                // its second argument.
                final boolean inactive = participantStore.isInactive(castNotNull.toString());
                log.log(4, "Delete room " + castNotNull + " is active " + inactive);
                groupChatManager.leaveRoom(castNotNull, inactive, false);
                final String string = castNotNull.toString();
                // Deletes through the content resolver at groupChatUri with the JID appended, with
                // no selection arguments.
                participantStore.resolver.delete(Uri.withAppendedPath(IMProvider.groupChatUri, string), (String)null, (String[])null);
                success = Result.SUCCESS;
            }
            else {
                io.sentry.android.core.t0.h("deleteRoom for ", roomId, " failed, not a valid room Jid", log, 5);
                success = Result.ERROR_NO_VALID_ROOM_JID;
            }
            // Even success is reported as a reason, taken from Result.SUCCESS, so target.value is
            // set on every path.
            reason = success.reason;
        }
        this.target.value = reason;
    }
}
