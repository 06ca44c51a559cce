package max;

import android.content.Intent;

import com.cysadex.im.IMIntentService;

/** Reports a send's result, with the conversation the message went to, to the sender's receiver. */
public final class SendMessageDispatch {
    public final Intent intent;
    public final String action;

    public SendMessageDispatch(IMIntentService service, Intent intent, String action) {
        this.intent = intent;
        this.action = action;
    }

    public final void deliver(Result result, String conversation) {
        IMIntentService.sendResultWithConversation(this.intent, this.action, result, conversation);
    }
}
