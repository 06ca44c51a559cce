/*
 * Stanza filter that passes a message only if at least one of its bodies has non-empty text; the
 * private constructor makes the shared INSTANCE the one to use.
 */
package org.jivesoftware.smackx.muc.filter;

import org.jivesoftware.smack.filter.FlexibleStanzaTypeFilter;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;

public final class MessageWithNonEmptyBodiesFilter extends FlexibleStanzaTypeFilter<Message> {

    public static final StanzaFilter INSTANCE = new MessageWithNonEmptyBodiesFilter();

    @Override
    public boolean acceptSpecific(Message stanza) {
        // A message with no bodies, or with only empty ones, falls through to false.
        for (Message.Body messageBody : stanza.getBodies()) {
            if (StringUtils.isNotEmpty(messageBody.getMessage())) {
                return true;
            }
        }
        return false;
    }

    private MessageWithNonEmptyBodiesFilter() {
        super(Message.class);
    }

    @Override
    public String toString() {
        return MessageWithNonEmptyBodiesFilter.class.getSimpleName();
    }
}
