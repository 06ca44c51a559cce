/*
 * Routes message carbons into the IM processor. A carbon is a copy of a message this account sent
 * or received elsewhere. The partner's bare address selects an existing chat, and only when such a
 * chat is found is the wrapping message passed on as a new incoming message.
 */
package max;

import com.cysadex.im.IMProcessor;

import org.jivesoftware.smack.chat2.Chat;
import org.jxmpp.jid.BareJid;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.carbons.CarbonCopyReceivedListener;
import org.jivesoftware.smackx.carbons.packet.CarbonExtension;

public final class CarbonCopyListener implements CarbonCopyReceivedListener {
    /**
     * Processor that both resolves chats by address and receives the forwarded messages.
     */
    public final IMProcessor imManager;

    public CarbonCopyListener(IMProcessor imProcessor) {
        this.imManager = imProcessor;
    }

    @Override // org.jivesoftware.smackx.carbons.CarbonCopyReceivedListener
    public final void onCarbonCopyReceived(CarbonExtension.Direction direction, Message carbonCopy, Message wrappingMessage) {
        // Chats are looked up by the partner's bare address string: the recipient of a sent copy, else its sender.
        BareJid from = (direction == CarbonExtension.Direction.sent ? carbonCopy.getTo() : carbonCopy.getFrom()).asBareJid();
        String fromAddress = from.toString();
        IMProcessor imProcessor = this.imManager;
        Chat chat = imProcessor.getChat(fromAddress);
        // Carbons for a partner with no open chat are dropped; no chat is created here.
        if (chat != null) {
            // The outer wrapping message is passed on, not the inner copy that gave the address.
            imProcessor.newIncomingMessage(from, wrappingMessage, chat);
        }
    }
}
