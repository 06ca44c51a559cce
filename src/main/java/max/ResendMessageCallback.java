package max;

import com.cysadex.im.IMProcessor;

/**
 * Sends a stored message again once the connection check finishes; [listener] gets the send's
 * result, or the connection's failure.
 */
public final class ResendMessageCallback implements IMProcessor.ConnectResultCallback {
    public final IMProcessor processor;
    public final String[] participants;
    public final String conversationId;
    public final String text;
    public final long messageId;
    public final int sendAs;
    public final IMProcessor.ConnectResultCallback listener;

    public ResendMessageCallback(IMProcessor processor, String[] participants, String conversationId, String text,
            long messageId, int sendAs, IMProcessor.ConnectResultCallback listener) {
        this.processor = processor;
        this.participants = participants;
        this.conversationId = conversationId;
        this.text = text;
        this.messageId = messageId;
        this.sendAs = sendAs;
        this.listener = listener;
    }

    @Override
    public final void onResult(Result result) {
        if (result.isSuccess()) {
            result = processor.sendText(participants, conversationId, text, messageId, sendAs);
        } else {
            IMProcessor.LOG.log(5, "Not connected, message " + messageId + " not resent: " + result);
        }
        listener.onResult(result);
    }
}
