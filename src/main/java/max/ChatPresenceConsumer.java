/*
 * Adapts two unrelated callbacks to one Smack Consumer, and kind picks which one runs. Kind 0
 * passes the accepted object, as a PresenceBuilder, to MultiUserChat.a together with the chat held
 * in target. Any other kind passes it, as a RemoteConnectionException, to
 * EndpointConnectionException.a together with a StringBuilder target.
 */
package max;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.PresenceBuilder;
import org.jivesoftware.smack.util.Consumer;
import org.jivesoftware.smack.util.rce.RemoteConnectionException;
import org.jivesoftware.smackx.muc.MultiUserChat;

public final class ChatPresenceConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public ChatPresenceConsumer(Object object, int i) {
        kind = i;
        target = object;
    }

    @Override
    public final void accept(Object obj) {
        // The casts depend on kind and target matching; a mismatched pair fails with
        // ClassCastException inside accept.
        switch (kind) {
            case 0:
                MultiUserChat.a((MultiUserChat) target, (PresenceBuilder) obj);
                return;
            default:
                SmackException.EndpointConnectionException.a((StringBuilder) target, (RemoteConnectionException) obj);
        }
    }
}
