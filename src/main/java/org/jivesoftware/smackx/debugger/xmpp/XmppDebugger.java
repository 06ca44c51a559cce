package org.jivesoftware.smackx.debugger.xmpp;

import java.io.Reader;
import java.io.Writer;

import max.CombinedInterface;

import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.packet.TopLevelStreamElement;
import org.jivesoftware.smack.util.ObservableReader;
import org.jivesoftware.smack.util.ObservableWriter;

public class XmppDebugger extends SmackDebugger {

    private final XmppRawXmlListener xmppRawXmlListener;
    private ObservableWriter writer;
    private ObservableReader reader;

    /**
     * One listener serves both directions and tags each chunk as sent or received.
     */
    public XmppDebugger(XMPPConnection connection, Logger logger) {
        super(connection);
        xmppRawXmlListener = new XmppRawXmlListener(logger);
        writer = new ObservableWriter(writer);
        writer.addWriterListener(xmppRawXmlListener);
        reader = new ObservableReader(reader);
        reader.addReaderListener(xmppRawXmlListener);
    }

    @Override
    public Reader newConnectionReader(Reader newReader) {
        // The listener is detached from the previous reader first, so a replaced stream stops
        // feeding the logger and each chunk is logged once.
        reader.removeReaderListener(xmppRawXmlListener);
        reader = new ObservableReader(newReader);
        reader.addReaderListener(xmppRawXmlListener);
        return reader;
    }

    @Override
    public Writer newConnectionWriter(Writer newWriter) {
        // Same swap as for the reader: only the newest writer reports to the listener.
        writer.removeWriterListener(xmppRawXmlListener);
        writer = new ObservableWriter(newWriter);
        writer.addWriterListener(xmppRawXmlListener);
        return writer;
    }

    @Override
    public void userHasLogged(CombinedInterface user) {
        // nothing
    }

    @Override
    public void onIncomingStreamElement(TopLevelStreamElement element) {
        // nothing
    }

    @Override
    public void incomingStreamSink(CharSequence sinkData) {
        // nothing
    }

    @Override
    public void onOutgoingStreamElement(TopLevelStreamElement element) {
        // nothing
    }

    @Override
    public void outgoingStreamSink(CharSequence sinkData) {
        // nothing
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
