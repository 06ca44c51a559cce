/*
 * Gives the rest of the IM code one interface for a conversation, whether it is a one-to-one Chat
 * or a MultiUserChat room. Each implementation provides a builder for new messages, sends built
 * messages, names the conversation, and takes the partner's bare JID and a full JID from an
 * incoming message. The chat version gets these from the chat partner and the message's from
 * address. The room version parses the sender's resourcepart as a JID and returns null when that
 * parse fails.
 */
package com.cysadex.im;

import com.cysadex.im.frontend.ImFrontend;

import io.sentry.android.core.s0;
import io.sentry.android.core.u0;

import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.FullJid;
import max.KoinComponent;
import max.LogRedactor;
import max.Logger3;
import org.jxmpp.stringprep.XmppStringprepException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.StanzaBuilder;
import org.jivesoftware.smack.packet.id.StandardStanzaIdSource;
import org.jivesoftware.smackx.muc.MultiUserChat;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

/** Sends messages either to a one-to-one chat or to a multi-user chat room. */
public abstract class MessageSender {
    public static final Logger3 LOG = new Logger3(MessageSender.class);

    /**
     * Can return null: the room implementation does so when the resourcepart does not parse as a
     * JID.
     */
    public abstract BareJid getPartnerJid(Message message);

    public abstract FullJid getLockedResource(Message message);

    /**
     * The chat version resolves the address through ImFrontend, while the room version ignores its
     * argument and returns the room's address.
     */
    public abstract String getRoomName(String address);

    public abstract MessageBuilder newMessage();

    public abstract void send(Message message) throws SmackException.NotConnectedException, InterruptedException;

    public static final class ChatMessageSender extends MessageSender implements KoinComponent {
        public final Chat chat;

        public ChatMessageSender(Chat chat) {
            this.chat = chat;
        }

        @Override // com.cysadex.im.MessageSender
        public final MessageBuilder newMessage() {
            // Each call draws a fresh stanza id from the standard source and marks the message as
            // type chat.
            return StanzaBuilder.buildMessage(StandardStanzaIdSource.DEFAULT.getNewStanzaId()).ofType(Message.Type.chat);
        }

        @Override // com.cysadex.im.MessageSender
        public final String getRoomName(String address) {
            // Resolved from Koin on each call instead of being stored in a field.
            ImFrontend imFrontend = (ImFrontend) ((Object) this instanceof KoinScopeComponent
                    ? ((KoinScopeComponent) (Object) this).getScope()
                    : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null);
            // getSingleAddress takes an array, so the one address is wrapped in a one-element
            // array.
            String[] strArr = new String[1];
            strArr[0] = address;
            return imFrontend.getSingleAddress(strArr);
        }

        @Override // com.cysadex.im.MessageSender
        public final BareJid getPartnerJid(Message message) {
            // The message is ignored; every message gives the same partner, the chat's own
            // partner.
            return this.chat.getXmppAddressOfChatPartner();
        }

        @Override // com.cysadex.im.MessageSender
        public final FullJid getLockedResource(Message message) {
            // Null when the message has no from address, or when that address cannot be viewed as
            // a full entity JID.
            return message.getFrom() != null ? message.getFrom().asEntityFullJidIfPossible() : null;
        }

        @Override // com.cysadex.im.MessageSender
        public final void send(Message message) throws SmackException.NotConnectedException, InterruptedException {
            this.chat.send(message);
        }

        @Override
        public final Koin getKoin() {
            return GlobalContext.INSTANCE.get();
        }
    }

    public static final class MucMessageSender extends MessageSender {
        public final MultiUserChat muc;

        public MucMessageSender(MultiUserChat multiUserChat) {
            this.muc = multiUserChat;
        }

        @Override // com.cysadex.im.MessageSender
        public final MessageBuilder newMessage() {
            // The room builds the message itself instead of using a fresh stanza id as the chat
            // version does.
            return this.muc.buildMessage();
        }

        @Override // com.cysadex.im.MessageSender
        public final String getRoomName(String address) {
            // The address argument is not used; the room's own JID is always returned as a string.
            return this.muc.getRoom().toString();
        }

        @Override // com.cysadex.im.MessageSender
        public final BareJid getPartnerJid(Message message) {
            // In a room the sender's resourcepart carries the occupant's JID
            String resource = message.getFrom().getResourceOrEmpty().toString();
            try {
                return JidCreate.entityBareFrom(resource);
            } catch (XmppStringprepException e) {
                // A resourcepart that is not a JID is logged in redacted form, and the caller gets
                // null.
                u0.k("MUC resourcepart was unexpectedly not a JID: ", LogRedactor.redactValue(resource),
                        MessageSender.LOG, 5);
                return null;
            }
        }

        @Override // com.cysadex.im.MessageSender
        public final FullJid getLockedResource(Message message) {
            String resource = message.getFrom().getResourceOrEmpty().toString();
            try {
                return JidCreate.entityFullFrom(resource);
            } catch (XmppStringprepException e) {
                s0.g("MUC resourcepart was unexpectedly not a JID: ", LogRedactor.redactValue(resource),
                        MessageSender.LOG);
                return null;
            }
        }

        @Override // com.cysadex.im.MessageSender
        public final void send(Message message) throws SmackException.NotConnectedException, InterruptedException {
            // The room sends builders, so the finished message is turned back into one before it
            // is sent.
            this.muc.sendMessage(message.asBuilder());
        }
    }
}
