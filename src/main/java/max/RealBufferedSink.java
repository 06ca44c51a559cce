/*
 * Buffers writes in front of a ByteSink. Every write goes into an okio Buffer first, then
 * emitCompleteSegments passes only whole segments on. Small writes are therefore batched, and a
 * partly filled segment waits for flush or close. The closed flag makes further writes throw
 * IllegalStateException. close sends what is left, closes the underlying sink and rethrows the
 * first failure.
 */
package max;

import java.nio.ByteBuffer;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public final class RealBufferedSink implements BufferedSink {
    public final Buffer buffer;
    public boolean closed;
    public final ByteSink sink;

    /**
     * completeSegmentByteCount leaves out a partly filled last segment. With okio's 8192-byte
     * segments, 10000 buffered bytes send 8192 and keep 1808.
     */
    public final BufferedSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer buffer = this.buffer;
        long completeSegmentByteCount = buffer.completeSegmentByteCount();
        if (completeSegmentByteCount > 0) {
            this.sink.write2(buffer, completeSegmentByteCount);
        }
        return this;
    }

    @Override
    public final Buffer buffer2() {
        return this.buffer;
    }

    /**
     * Acts only once; later calls do nothing. The buffered bytes are written before the sink is
     * closed, and the sink is closed even if that write failed. closed becomes true in both cases.
     * When both steps fail, the write failure is the one rethrown.
     */
    @Override
    public final void close() {
        ByteSink sink = this.sink;
        if (!this.closed) {
            Throwable thrown;
            try {
                Buffer buffer = this.buffer;
                long size = buffer.size;
                if (size > 0) {
                    sink.write2(buffer, size);
                }
                thrown = null;
            } catch (Throwable th) {
                thrown = th;
            }
            try {
                sink.close();
            } catch (Throwable th) {
                if (thrown == null) {
                    thrown = th;
                }
            }
            this.closed = true;
            if (thrown != null) {
                // Rethrows the original throwable, checked or not, without wrapping it.
                throw sneakyThrow(thrown);
            }
        }
    }

    @Override
    public final void flush() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer buffer = this.buffer;
        long j = buffer.size;
        ByteSink sink = this.sink;
        if (j > 0) {
            sink.write2(buffer, j);
        }
        sink.flush();
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        int write = this.buffer.write(byteBuffer);
        emitCompleteSegments();
        return write;
    }

    @Override
    public final long writeAll(Source source2) {
        long j = 0;
        while (true) {
            long read = ((StreamSource) source2).read(this.buffer, 8192L);
            if (read == -1) {
                return j;
            }
            j += read;
            emitCompleteSegments();
        }
    }

    @Override
    public final BufferedSink writeByte(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeByte(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeByteString(Base64Encoder base64Encoder) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeByteString(base64Encoder);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeDecimalLong(long j) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeDecimalLong(j);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeHexLong(long j) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeHexLong(j);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeInt(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeInt(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeShort(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeShort(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeUtf8(String str) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeUtf8(str);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeUtf8Range(String str, int i, int i2) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeUtf8Range(str, i, i2);
        emitCompleteSegments();
        return this;
    }

    public RealBufferedSink(ByteSink byteSink) {
        this.sink = byteSink;
        this.buffer = new Buffer();
    }

    @Override
    public final BufferedSink write(byte[] bArr) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer buffer = this.buffer;
        buffer.getClass();
        // Writes the whole array, passing its length as the count.
        buffer.writeRange(bArr.length, bArr);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeRange(int i, byte[] bArr) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeRange(i, bArr);
        emitCompleteSegments();
        return this;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final void write2(Buffer buffer2, long j) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.write2(buffer2, j);
        emitCompleteSegments();
    }
}
