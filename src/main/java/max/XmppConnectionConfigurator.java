package max;

import android.os.Bundle;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

/**
 * Builds the XMPP connection configuration for an IM login. The login bundle (IMProcessor.loginArgs)
 * gives "user_name" (local@domain), "password", and optionally "host", "port" and "plain"
 * (no TLS, for a server on the local network). Presence is sent by the app once logged in.
 */
public final class XmppConnectionConfigurator {

    public final XMPPTCPConnectionConfiguration.Builder builderFor(Bundle args) throws XmppStringprepException {
        EntityBareJid jid = JidCreate.entityBareFrom(args.getString("user_name"));
        XMPPTCPConnectionConfiguration.Builder builder = XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(jid.asDomainBareJid())
                .setUsernameAndPassword(jid.getLocalpart().toString(), args.getString("password", ""))
                .setSendPresence(false);
        String host = args.getString("host");
        if (host != null) {
            builder.setHost(host);
        }
        int port = args.getInt("port", 0);
        if (port > 0) {
            builder.setPort(port);
        }
        if (args.getBoolean("plain", false)) {
            builder.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        }
        return builder;
    }
}
