/*
 * Smack Consumer that hands each MessageBuilder to ChatMarkersManager.b. Any other argument type
 * fails the cast.
 */
package max;

import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.util.Consumer;
import org.jivesoftware.smackx.chat_markers.ChatMarkersManager;

public final class MarkerConsumer implements Consumer {
    @Override
    public final void accept(Object messageBuilder) {
        ChatMarkersManager.b((MessageBuilder) messageBuilder);
    }
}
