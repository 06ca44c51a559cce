package org.jivesoftware.smackx.debugger.xmpp;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.debugger.SmackDebuggerFactory;

/**
 * Gives each new connection an XmppDebugger that writes to the logger set by
 * XmppDebugger.initXmppDebugger.
 */
public final class XmppDebuggerFactory implements SmackDebuggerFactory {

    public static final XmppDebuggerFactory INSTANCE = new XmppDebuggerFactory();

    private static XmppDebugger.Logger xmppLogger;

    public static void setXmppLogger(XmppDebugger.Logger logger) {
        xmppLogger = logger;
    }

    @Override
    public SmackDebugger create(XMPPConnection connection) {
        return new XmppDebugger(connection, xmppLogger);
    }
}
