/*
 * Smack Consumer that forwards each accepted value to one of two static calls, chosen by kind.
 */
package max;

import java.util.ArrayList;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.util.Consumer;
import org.jivesoftware.smack.util.XmlStringBuilder;

public final class ConsumerDispatcher implements Consumer {
  public final int kind;
  public final Object target;

  public ConsumerDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object val) {
    int i = kind;
    Object obj = val;
    Object owner = target;
    // Kind 0 passes the owner as a ChatManager and the value as a MessageBuilder to ChatManager.a;
    // every other kind passes an ArrayList and a CharSequence to XmlStringBuilder.c.
    switch (i) {
      case 0:
        ChatManager.a((ChatManager) owner, (MessageBuilder) obj);
        break;
      default:
        XmlStringBuilder.c((ArrayList) owner, (CharSequence) obj);
        break;
    }
  }
}
