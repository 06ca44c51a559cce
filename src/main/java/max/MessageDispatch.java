/*
 * Binds an intent and action at construction, so that deliver later sends a result and
 * conversation through IMIntentService.sendResultWithConversation.
 */
package max;

import android.content.Intent;

import com.cysadex.im.IMIntentService;

public final class MessageDispatch {
  public final Intent intent;
  public final String action;

  public MessageDispatch(IMIntentService service, Intent intent, String action) {
    this.intent = intent;
    this.action = action;
  }

  public final void deliver(Result result, String conversation) {
    IMIntentService.sendResultWithConversation(this.intent, this.action, result, conversation);
  }
}
