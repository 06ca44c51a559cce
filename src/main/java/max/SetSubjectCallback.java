package max;

import com.cysadex.im.IMProcessor;
import com.cysadex.im.MucManager;

import org.jivesoftware.smackx.muc.MultiUserChat;

/**
 * Sets a group chat's subject once the IM connection is up (the SET_GROUP_CHAT_SUBJECT intent).
 * A failed connect, or a room that is not joined, leaves the subject unchanged.
 */
public final class SetSubjectCallback implements IMProcessor.ConnectResultCallback {
    public final IMProcessor imService;
    public final String roomId;
    public final String subject;

    public SetSubjectCallback(IMProcessor imService, String roomId, String subject) {
        this.imService = imService;
        this.roomId = roomId;
        this.subject = subject;
    }

    @Override
    public final void onResult(Result result) {
        if (!result.isSuccess()) {
            MucManager.LOG.log(5, "Subject of " + LogRedactor.redact(roomId) + " not set: " + result);
            return;
        }
        MucManager groupChatManager = imService.groupChatManager;
        MultiUserChat chat = groupChatManager.findChat(roomId);
        if (chat == null) {
            MucManager.LOG.log(5, "Subject of " + LogRedactor.redact(roomId) + " not set: not in the room");
            return;
        }
        groupChatManager.setSubject(chat, subject, true);
    }
}
