/*
 * Listener on one multi-user chat room that acts only when the user is banned, logging the
 * redacted room and asking MucManager to leave it. Every other status callback, kicked included,
 * does nothing.
 */
package max;

import com.cysadex.im.MucManager;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.UserStatusListener;
import org.jxmpp.jid.Jid;

public final class RoomStatusListener implements UserStatusListener {

    public static final Logger3 LOG = new Logger3(RoomStatusListener.class);

    public final MucManager imService;

    public final MultiUserChat room;

    public RoomStatusListener(MucManager imService, MultiUserChat room) {
        this.imService = imService;
        this.room = room;
    }

    @Override
    public final void adminGranted() {

    }

    @Override
    public final void adminRevoked() {

    }

    @Override
    public final void banned(Jid actor, String reason) {
        // The actor and reason are not used; the log line shows only the redacted room.
        LogRedactor redactor = LogRedactor.INSTANCE;
        redactor.getClass();

        String redactedChat = LogRedactor.redactChat(room);
        LOG.log(4, "Banned from ".concat(redactedChat));
        Logger3 mucLog = MucManager.LOG;
        // leaveRoom gets the room this listener was built with, not one taken from the callback.
        imService.leaveRoom(room, true, false, false);
    }

    /**
     * Unlike a ban, being kicked does not make this listener leave the room through MucManager.
     */
    @Override
    public final void kicked(Jid actor, String reason) {

    }

    @Override
    public final void membershipGranted() {

    }

    @Override
    public final void membershipRevoked() {

    }

    @Override
    public final void moderatorGranted() {

    }

    @Override
    public final void moderatorRevoked() {

    }

    @Override
    public final void ownershipGranted() {

    }

    @Override
    public final void ownershipRevoked() {

    }

    @Override
    public final void voiceGranted() {

    }

    @Override
    public final void voiceRevoked() {

    }
}
