/*
 * Stanza listener that hands each incoming message to the IM processor's existing chat for the
 * sender's bare JID. Messages from senders with no chat are dropped. xhtmlFilter describes normal
 * or chat messages from a full JID that carry a body or XHTML-IM content, but processStanza
 * applies no filter itself.
 */
package max;

import com.cysadex.im.IMProcessor;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.chat2.Chat;
import org.jxmpp.jid.BareJid;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.FromTypeFilter;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.StanzaExtensionFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

public final class XhtmlMessageListener implements StanzaListener {
    public final IMProcessor chatManager;
    public final AndFilter xhtmlFilter;

    public XhtmlMessageListener(IMProcessor processor) {
        this.chatManager = processor;
        // Normal or chat messages from a full JID (a client resource) that carry a body or an XHTML-IM payload
        this.xhtmlFilter = new AndFilter(new AndFilter(MessageTypeFilter.NORMAL_OR_CHAT, new OrFilter(MessageWithBodiesFilter.INSTANCE, new StanzaExtensionFilter("html", "http://jabber.org/protocol/xhtml-im"))), FromTypeFilter.ENTITY_FULL_JID);
    }

    @Override
    public final void processStanza(Stanza stanza) {
        // The cast assumes only Message stanzas arrive; any other stanza type throws a
        // ClassCastException.
        Message message = (Message) stanza;
        // Dropping the resource part maps every client of one contact to the same chat.
        BareJid sender = message.getFrom().asBareJid();
        // Chats are looked up by the bare JID's string form.
        Chat chat = this.chatManager.getChat(sender.toString());
        if (chat != null) {
            this.chatManager.newIncomingMessage(sender, message, chat);
        }
    }


}
