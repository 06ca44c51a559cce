/*
 * Connects Smack's writer events to a SmackDebugger held for the listener's lifetime. Each written
 * string goes to the static helper SmackDebugger.b along with the debugger. appendTo passes the
 * debugger and the given StringBuilder to XmppTcpTransportModule.c.
 */
package max;

import org.jivesoftware.smack.debugger.SmackDebugger;
import org.jivesoftware.smack.tcp.XmppTcpTransportModule;
import org.jivesoftware.smack.util.WriterListener;

public final class SmackWriterListener
        implements WriterListener, StringAppendingWriter.Callback {
    public final SmackDebugger debugger;

    public SmackWriterListener(SmackDebugger debugger) {
        this.debugger = debugger;
    }

    @Override
    public void appendTo(StringBuilder stringBuilder) {
        XmppTcpTransportModule.c(this.debugger, stringBuilder);
    }

    @Override
    public void write(String string) {
        SmackDebugger.b(this.debugger, string);
    }
}
