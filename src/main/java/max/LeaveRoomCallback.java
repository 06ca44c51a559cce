/*
 * Handles the result of a request to leave a group chat room. On success it parses the stored room
 * string as a JID and asks the group chat manager to leave that room. If the string cannot be
 * parsed it records a "User - IM - Leave" failure event instead. On an unsuccessful result it
 * shows the result's message resource as a toast.
 */
package max;

import com.cysadex.im.IMProcessor;
import com.cysadex.im.MucManager;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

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

        if (result.isSuccess()) {
            MucManager groupChatManager = mIMService.groupChatManager;
            EntityBareJid jid = null;
            try {
                if (false) {
                    throw (XmppStringprepException) null;
                }
                // An unparsable room string throws XmppStringprepException, leaving jid null and
                // sending control to the failure branch below.
                jid = JidCreate.entityBareFrom(roomJid);
            } catch (XmppStringprepException e) {
                // Not a valid room JID, handled below.
            }
            if (jid != null) {
                groupChatManager.leaveRoom(jid, true, true);
            } else {
                io.sentry.android.core.t0.h("leaveroom for ", roomJid, " failed, not a valid room Jid",
                        MucManager.LOG, 5);
                AnalyticsTracker tracker = groupChatManager.analytics.tracker;
                // The analytics event carries two properties: Result, built as "Failure - " plus
                // the ROOM_JID_NOT_VALID value, and Type, fixed to "Group".
                Pair[] properties = new Pair[2];
                String outcome = Intrinsics.stringPlus("Failure - ",
                        ChatRoomFailure.ROOM_JID_NOT_VALID.getValue());
                properties[0] = new Pair<>("Result", outcome);
                properties[1] = new Pair<>("Type", "Group");
                tracker.logEvent("User - IM - Leave", MapsKt.mapOf(properties));
            }
            // Returning here keeps the toast below for unsuccessful results only.
            return;
        }
        ((ToastDisplay) mIMService.toasterLazy.getValue()).show(
                result.messageResId);
    }
}
