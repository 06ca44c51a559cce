package max;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.cysadex.im.IMParticipantStore;
import com.cysadex.im.IMProcessor;
import com.cysadex.im.IMProvider;

/**
 * Sends a stored new message once the connection check finishes and reports the result with the
 * conversation it went to. A group send (send_as 2) whose conversation is not yet a room carries
 * the subject the composer asked for: the room is created with it, the participants are invited,
 * and the message moves to the room (a guess from the composer and CreateRoomCallback).
 */
public final class SendMessageCallback implements IMProcessor.ConnectResultCallback {
    public final IMProcessor processor;
    public final String[] participants;
    public final String conversationId;
    public final String text;
    public final long messageId;
    public final int sendAs;
    public final MessageDispatch dispatch;

    public SendMessageCallback(IMProcessor processor, String[] participants, String conversationId, String text,
            long messageId, int sendAs, MessageDispatch dispatch) {
        this.processor = processor;
        this.participants = participants;
        this.conversationId = conversationId;
        this.text = text;
        this.messageId = messageId;
        this.sendAs = sendAs;
        this.dispatch = dispatch;
    }

    @Override
    public final void onResult(Result result) {
        if (!result.isSuccess()) {
            dispatch.deliver(result, conversationId);
        } else if (sendAs == 2 && !IMParticipantStore.ChatroomUtils.isChatroomJid(conversationId)) {
            // CreateRoomCallback reports the new room through the receiver of the intent it is given.
            Intent created = new Intent().putExtra("receiver", new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(int code, Bundle data) {
                    sendToNewRoom(Result.values()[code], data.getString("conversation id"));
                }
            });
            new CreateRoomCallback(processor, conversationId, new MessageDispatch(null, created, null)).onResult(result);
        } else {
            dispatch.deliver(processor.sendText(participants, conversationId, text, messageId, sendAs), conversationId);
        }
    }

    private void sendToNewRoom(Result result, String room) {
        if (room == null) {
            dispatch.deliver(result, null);
            return;
        }
        // Invitations report to no one: the intent has no receiver.
        new InviteParticipantsCallback(processor, processor.groupChatManager.findChat(room), participants,
                new MessageDispatch(null, new Intent(), null)).onResult(result);
        ContentValues values = new ContentValues(2);
        values.put("conversation_id", room);
        values.put("remote_jid", room);
        processor.resolver.update(IMProvider.imUri, values, "_id=?", new String[]{String.valueOf(messageId)});
        dispatch.deliver(processor.sendText(participants, room, text, messageId, sendAs), room);
    }
}
