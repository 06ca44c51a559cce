package max;

import com.cysadex.im.IMProcessor;
import com.cysadex.im.MucManager;
import kotlin.collections.MapsKt;

/**
 * Callback for a request to leave a group chat room. On success the room is left, otherwise the
 * error is reported.
 */
public final class LeaveRoomCallback implements IMProcessor.ConnectResultCallback {
    public final IMProcessor mIMService;
    public final String mRoomJid;

    public LeaveRoomCallback(IMProcessor imService, String roomJid) {
        mIMService = imService;
        mRoomJid = roomJid;
    }

    @Override
    public final void onResult(Result result) {
        String roomJid = mRoomJid;

        // On failure nothing is left and no analytics event is logged; the error goes to the
        // connection settings' handler instead.
        if (result.isSuccess()) {
            MucManager groupChatManager = mIMService.groupChatManager;
            RoomJid jid = null;
            try {
                if (false) {
                    throw (InvalidJidException) null;
                }
                // A parse failure leaves jid null, which takes the logging and analytics branch
                // below instead of throwing.
                jid = JidParser.parse(roomJid);
            } catch (InvalidJidException e) {
                // Not a valid room JID, handled below.
            }
            if (jid != null) {
                groupChatManager.leaveRoom(jid, true, true);
            } else {
                // An unparseable JID leaves the room untouched and is recorded as a failed group
                // leave with the ROOM_JID_NOT_VALID reason.
                io.sentry.android.core.t0.h("leaveroom for ", roomJid, " failed, not a valid room Jid",
                        MucManager.LOG, 5);
                AnalyticsTracker tracker = groupChatManager.analytics.tracker;
                KeyValuePair[] properties = new KeyValuePair[2];
                String outcome = Strings.concat("Failure - ",
                        AnalyticsFailureReason.ROOM_JID_NOT_VALID.getValue());
                properties[0] = new KeyValuePair<>("Result", outcome);
                properties[1] = new KeyValuePair<>("Type", "Group");
                tracker.logEvent("User - IM - Leave", MapsKt.mapOf(properties));
            }
            return;
        }
        NetworkingUtils.handleError(
                mIMService.getConnectionSettings().handler,
                result.error);
    }
}
