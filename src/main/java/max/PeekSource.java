/*
 * Reads bytes ahead from an upstream buffered source without consuming them: pos is an offset into
 * the upstream's own buffer, and each read asks upstream to buffer one byte past it, then copies
 * out of that buffer. The source records the head segment and its start position when it first
 * sees data, and fails once the upstream has been read from, which moves or replaces that head.
 * Closing only marks this source; upstream stays open.
 */
package max;

import okio.Buffer;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

public final class PeekSource implements Source {

    public long pos;

    public Segment expectedSegment;

    public boolean closed;

    public int expectedPos;

    public final BufferedSource upstream;

    public final Buffer buffer;

    public PeekSource(BufferedSource bufferedSource) {
        this.upstream = bufferedSource;
        Buffer upstreamBuffer = bufferedSource.getBuffer();
        this.buffer = upstreamBuffer;
        Segment segment = upstreamBuffer.head;
        this.expectedSegment = segment;
        // An empty buffer has no head yet, so -1 stands in until the head is captured on the first
        // read.
        this.expectedPos = segment != null ? segment.pos : -1;
    }

    @Override // max.Source
    public final void close() {
        this.closed = true;
    }

    @Override // max.Source
    public final long read(Buffer buffer2, long j) {
        if (j < 0) {
            throw new IllegalArgumentException(io.sentry.android.core.a.g(j, "byteCount < 0: ").toString());
        } else if (this.closed) {
            throw new IllegalStateException("closed".toString());
        } else {
            Segment segment = this.expectedSegment;
            Buffer buffer22 = this.buffer;
            // The upstream buffer must not have been consumed since this peek began.
            if (segment == null || (segment == buffer22.head && this.expectedPos == buffer22.head.pos)) {
                if (j != 0) {
                    // Requesting pos + 1 bytes asks for at least one byte beyond what this source
                    // has already returned; false means upstream is exhausted, reported as -1.
                    long b2 = this.pos + 1;
                    if (!this.upstream.request(b2)) {
                        return -1L;
                    }
                    Segment head = buffer22.head;
                    if (this.expectedSegment == null && head != null) {
                        this.expectedSegment = head;
                        this.expectedPos = head.pos;
                    }
                    // Copies at most what is buffered past pos: with pos 10, 25 bytes buffered and
                    // 100 requested, 15 bytes are copied and pos becomes 25.
                    long min = Math.min(j, buffer22.size - this.pos);
                    buffer22.copyTo(buffer2, this.pos, min);
                    this.pos += min;
                    return min;
                }
                return 0L;
            }
            throw new IllegalStateException("Peek source is invalid because upstream source was used".toString());
        }
    }

    @Override // max.Source
    public final Timeout timeout() {
        return this.upstream.timeout();
    }
}
