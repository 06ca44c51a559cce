/*
 * Marker interface that adds no members to BareJid, only a distinct type.
 */
package max;

public interface ContactId extends org.jxmpp.jid.BareJid {
}
