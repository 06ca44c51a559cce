/*
 * Okio Sink that discards everything written to it. write skips the given byte count in the source
 * buffer, and close, flush and timeout do nothing.
 */
package max;

import java.io.IOException;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class NullSink implements Sink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        source.skip(byteCount);
    }
}
