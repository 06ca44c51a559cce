/*
 * Task that writes a stream reset for one handle on a StreamConnection, then drops that handle
 * from the connection's pushed streams.
 */
package max;

import java.io.IOException;
import java.util.List;

public final class ConnectionTeardownTask extends Task {

    public final StreamConnection session;
    public final int handle;
    public final List pending;

    public ConnectionTeardownTask(String str, StreamConnection connection, int i, List list, boolean z) {
        super(str, true);
        this.session = connection;
        this.handle = i;
        this.pending = list;
    }

    @Override // max.Task
    public final long executeTeardown() {
        // getClass() here only forces a NullPointerException if pushObserver is null.
        this.session.pushObserver.getClass();
        try {
            // resetStream may throw IOException without declaring it
            if (false) {
                throw (IOException) null;
            }
            this.session.writer.resetStream(this.handle, 9);
            // The removal holds the connection's monitor and runs only after the reset was
            // written; an IOException from the write skips it.
            synchronized (this.session) {
                this.session.pushedStreams.remove(this.handle);
            }
        } catch (IOException unused) {
        }
        // Returns -1 whether or not the reset succeeded.
        return -1;
    }
}
