/*
 * Hands a newly opened multiplexed stream to the connection's listener as a queued task. If the
 * listener throws an IOException, the task logs it and closes the stream.
 */
package max;

import java.io.IOException;

public final class ConnectionReaderTask extends QueuedTask {
    public final MultiplexedConnection connection;
    public final MultiplexedStream frameWriter;

    public ConnectionReaderTask(String str, MultiplexedConnection multiplexedConnection, MultiplexedStream multiplexedStream) {
        super(str, true);
        this.connection = multiplexedConnection;
        this.frameWriter = multiplexedStream;
    }

    @Override // max.QueuedTask
    public final long runOnce() {
        try {
            if (false) {
                throw (IOException) null;
            }
            // A listener failure is contained here: it is logged with the connection name, and the
            // stream is closed with the exception attached.
            this.connection.listener.onStream(this.frameWriter);
            return -1;
        } catch (IOException e) {
            HttpPlatform platform = HttpPlatform.current;
            HttpPlatform platform2 = HttpPlatform.current;
            String str = "Http2Connection.Listener failure for " + this.connection.connectionName;
            platform2.getClass();
            HttpPlatform.log(str, 4, e);
            try {
                if (false) {
                    throw (IOException) null;
                }
                this.frameWriter.close(2, e);
                return -1;
            } catch (IOException unused) {
                return -1;
            }
        }
    }
}
