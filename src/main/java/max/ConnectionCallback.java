/*
 * Handles the outcome of an IM connect attempt in one of two ways chosen by kind. With kind 0 the
 * owner is an IMIntentService, and a failure is either logged, retried through the processor, or
 * turned into a logout. Any other kind treats the owner as an IMProcessor and, if the connection
 * is connected and authenticated, sends an XMPP ping and hands the reply collector to a started
 * PingWaiter. The owner's class must match kind, or the cast throws ClassCastException.
 */
package max;

import com.cysadex.im.IMIntentService;
import com.cysadex.im.IMProcessor;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.filter.StanzaIdFilter;
import org.jivesoftware.smackx.ping.packet.Ping;
import kotlin.Unit;

public final class ConnectionCallback implements IMProcessor.ConnectResultCallback {
    public final int kind;
    public final Object owner;

    public ConnectionCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // com.cysadex.im.IMProcessor.ConnectResultCallback
    public final void onResult(Result result) {
        switch (this.kind) {
            case 0:
                IMIntentService iMIntentService = (IMIntentService) this.owner;
                Logger3 logger3 = IMIntentService.LOG;
                if (result.isSuccess()) {
                    return;
                }
                // Bad credentials force a logout only when frontend.initSettings() returns true;
                // otherwise the result goes on to the server-unreachable check and then to the
                // generic failure log.
                if (!iMIntentService.frontend.initSettings() || result != Result.ERROR_BAD_CREDENTIALS) {
                    if (result == Result.ERROR_UNABLE_TO_CONTACT_SERVER) {
                        logger3.log(4, "Unable to connect to server");
                        IMProcessor iMProcessor = iMIntentService.imProcessor;
                        if (iMProcessor != null) {
                            logger3.log(4, "Retrying connection");
                            // A retry is requested through onConnectionLost(false); with no
                            // processor the failure is only logged.
                            iMProcessor.onConnectionLost(false);
                            return;
                        }
                        return;
                    }
                    logger3.log(4, "Failed to sign in.  Result = " + result);
                    return;
                }
                logger3.log(4, "Auth error on login, so forcing back to logout state");
                iMIntentService.logoutIm("Auth error", true, false);
                return;
            default:
                IMProcessor iMProcessor2 = (IMProcessor) this.owner;
                Object obj = iMProcessor2.connectionLock;
                // Holding connectionLock over both the validity checks and the send means they all
                // read the same xmppConnection.
                synchronized (obj) {
                    AbstractXMPPConnection abstractXMPPConnection;
                    if (!result.isSuccess() || (abstractXMPPConnection = iMProcessor2.xmppConnection) == null || !abstractXMPPConnection.isConnected() || !iMProcessor2.xmppConnection.isAuthenticated()) {
                        IMProcessor.LOG.log(5, "Not pinging, connection no good");
                    } else {
                        try {
                            Ping ping = new Ping();
                            // The collector, filtered on the ping's stanza id, is created before
                            // the ping is sent, so a reply that arrives at once is still caught.
                            StanzaCollector createStanzaCollector = iMProcessor2.xmppConnection.createStanzaCollector(new StanzaIdFilter(ping.getStanzaId()));
                            iMProcessor2.xmppConnection.sendStanza(ping);
                            new PingWaiter(createStanzaCollector, iMProcessor2).start();
                        } catch (Exception e) {
                            IMProcessor.LOG.error("Failed to send ping", e);
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                }
                return;
        }
    }
}
