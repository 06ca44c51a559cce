/*
 * Defers one of two static calls until some executor runs this Runnable, choosing the call by kind
 * and casting the stored target and two arguments to the types it needs.
 */
package max;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackFuture;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.util.EqualsUtil;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public ActionRunnable(Object target, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void run() {
        // Kind 0 calls AbstractXMPPConnection.c with a connection, a stanza and an internal
        // future. Any other kind calls EqualsUtil.Builder.a with two byte arrays. Arguments of the
        // wrong type fail with ClassCastException only when run is called.
        switch (kind) {
            case 0:
                AbstractXMPPConnection.c((AbstractXMPPConnection) target, (Stanza) arg1, (SmackFuture.InternalSmackFuture) arg2);
                break;
            default:
                EqualsUtil.Builder.a((EqualsUtil.Builder) target, (byte[]) arg1, (byte[]) arg2);
        }
    }
}
