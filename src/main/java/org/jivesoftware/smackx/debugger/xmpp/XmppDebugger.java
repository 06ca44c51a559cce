package org.jivesoftware.smackx.debugger.xmpp;

import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.packet.TopLevelStreamElement;
import org.jxmpp.jid.EntityFullJid;

public class XmppDebugger extends SmackDebugger {

    private final XmppRawXmlListener xmppRawXmlListener;

    /**
     * One listener serves both directions and tags each chunk as sent or received. SmackDebugger
     * wraps the connection's reader and writer and hands their text to the stream sinks below.
     */
    public XmppDebugger(XMPPConnection connection, Logger logger) {
        super(connection);
        xmppRawXmlListener = new XmppRawXmlListener(logger);
    }

    @Override
    public void userHasLogged(EntityFullJid user) {
        // nothing
    }

    @Override
    public void onIncomingStreamElement(TopLevelStreamElement element) {
        // nothing
    }

    @Override
    public void incomingStreamSink(CharSequence sinkData) {
        xmppRawXmlListener.read(sinkData.toString());
    }

    @Override
    public void onOutgoingStreamElement(TopLevelStreamElement element) {
        // nothing
    }

    @Override
    public void outgoingStreamSink(CharSequence sinkData) {
        xmppRawXmlListener.write(sinkData.toString());
    }

    public interface Logger {
        void log(String text);
    }

    public static void initXmppDebugger(Logger logger) {
        // Turns on debugging globally and makes this factory the default, so it applies to
        // connections created after this call.
        SmackConfiguration.DEBUG = true;
        XmppDebuggerFactory.setXmppLogger(logger);
        SmackConfiguration.setDefaultSmackDebuggerFactory(XmppDebuggerFactory.INSTANCE);
    }
}
