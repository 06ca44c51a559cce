/*
 * Adapts an InputStream to an okio Source by reading straight into the tail segment of the sink
 * Buffer, checking the Timeout before each read. Each call performs at most one InputStream.read,
 * so it may return fewer bytes than asked. Checked exceptions from the stream are rethrown
 * unwrapped.
 */
package max;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import okio.Buffer;
import okio.Segment;
import okio.SegmentPool;
import kotlin.text.StringsKt;
import okio.Source;
import okio.Timeout;

public final class StreamSource implements Source {
    @NotNull
    public final InputStream input;
    @NotNull
    public final Timeout timeout;

    public StreamSource(@NotNull InputStream input, @NotNull Timeout timeout) {
        super();
        this.input   = input;
        this.timeout = timeout;
    }

    @Override
    public final long read(@NotNull Buffer sink, long byteCount) {
        try {
            long len = byteCount;

            if (len == 0L) {
                return 0;
            }

            if (len < 0L) {
                String stringPlus = "byteCount < 0: " + len;
                throw new IllegalArgumentException(stringPlus.toString());
            }

            try {
                this.timeout.throwIfReached();

                // Gets a tail segment with at least one free byte, appending a new one if the
                // current tail is full.
                Segment tail = sink.writableSegment$okio(1);
                // Caps the read at the room left in the 8192-byte segment. For example, limit 8000
                // and byteCount 1000 allow 192 bytes.
                int maxToCopy = (int) Math.min(len, (long) (8192 - tail.limit));
                int bytesRead = this.input.read(tail.data, tail.limit, maxToCopy);
                if (bytesRead == -1) {
                    // If the tail segment holds no bytes, it is popped and returned to the pool so
                    // no empty segment stays in the buffer.
                    if (tail.pos == tail.limit) {
                        sink.head = tail.pop();
                        SegmentPool.recycle(tail);
                    }
                    return -1;
                }

                tail.limit += bytesRead;
                long j = (long) bytesRead;

                // The buffer's size is updated by hand because bytes were written into the segment
                // directly.
                sink.setSize$okio(sink.size() + j);
                return j;
            }
            catch (AssertionError e) {
                Logger logger = OkioLogger.logger;
                Throwable cause = e.getCause();
                boolean z = false;
                // Only an AssertionError with a cause and a message containing getsockname failed
                // becomes an IOException; any other AssertionError is rethrown as is.
                if (cause != null) {
                    boolean z2 = true;
                    String  message = e.getMessage();
                    if (message != null) {
                        z2 = !StringsKt.contains((CharSequence) message, (CharSequence) "getsockname failed", false);
                    }
                    if (!z2) {
                        z = true;
                    }
                }
                if (z) {
                    throw new IOException(e);
                }
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void close() {
        try {
            this.input.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    @NotNull
    public final String toString() {
        return "source(" + this.input + ')';
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
