/*
 * Implements Okio's BufferedSource over a raw Source through a local Buffer that each read fills
 * on demand, always asking the source for 8192 bytes at a time. Most methods first make sure
 * enough bytes are buffered through request or require, then leave the decoding to the Buffer.
 * Most read paths check the closed flag, which close sets once while also closing the source and
 * clearing the buffer. BufferInputStream shares both the buffer and the flag, so bytes read
 * through either view come from one stream.
 */
package max;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import okio.Source;
import okio.Timeout;

public final class RealBufferedSource implements BufferedSource {
    public final Buffer buffer;
    public boolean closed;
    public final Source source;

    public RealBufferedSource(Source source) {
        this.source = source;
        this.buffer = new Buffer();
    }

    @Override
    public final long read(Buffer buffer, long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException(io.sentry.android.core.a.g(byteCount, "byteCount < 0: ").toString());
        }
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Refills only when the local buffer is empty, then returns at most what is buffered.
        // Example: with 3 bytes buffered and byteCount 100, the call returns 3 without touching
        // the source.
        if (this.buffer.size == 0) {
            // A zero-byte request on an empty buffer returns 0 rather than reading, so it never
            // reports end of stream.
            if (byteCount == 0) {
                return 0L;
            }
            if (this.source.read(this.buffer, 8192L) == -1) {
                return -1L;
            }
        }
        return this.buffer.read(buffer, Math.min(byteCount, this.buffer.size));
    }

    public final long indexOfByte(byte b, long fromIndex, long toIndex) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (0 > toIndex) {
            throw new IllegalArgumentException(io.sentry.android.core.a.g(toIndex, "fromIndex=0 toIndex=").toString());
        }
        // The search covers buffered data from position 0. Each miss pulls one more chunk and
        // resumes at the old buffer end, since the earlier bytes were already checked.
        long index = 0;
        while (index < toIndex) {
            long result = this.buffer.indexOf(b, index, toIndex);
            if (result != -1) {
                return result;
            }
            Buffer buffer2 = this.buffer;
            long lastBufferSize = buffer2.size;
            // Gives up once the buffer already reaches toIndex, because the whole range has been
            // searched, or when the source is exhausted.
            if (lastBufferSize >= toIndex || this.source.read(buffer2, 8192L) == -1) {
                return -1L;
            }
            index = Math.max(index, lastBufferSize);
        }
        return -1L;
    }

    public final boolean exhausted() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // True only when nothing is buffered and a refill attempt hits end of stream; a successful
        // refill leaves the fetched bytes buffered.
        return this.buffer.exhausted() && this.source.read(this.buffer, 8192L) == -1;
    }

    @Override
    public final Buffer buffer() {
        return this.buffer;
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.source + ')';
    }

    @Override
    public final long readAll(BufferedSink sink) {
        long totalBytes = 0;
        // Reads to end of stream, writing only complete segments each round so partial ones keep
        // filling; the leftover tail goes out after the loop and is counted in the returned total.
        while (this.source.read(this.buffer, 8192L) != -1) {
            long completeBytes = this.buffer.completeSegmentByteCount();
            if (completeBytes > 0) {
                totalBytes += completeBytes;
                sink.write(this.buffer, completeBytes);
            }
        }
        if (this.buffer.size <= 0) {
            return totalBytes;
        }
        long size = totalBytes + this.buffer.size;
        sink.write(this.buffer, this.buffer.size);
        return size;
    }

    @Override
    public final int read(ByteBuffer sink) {
        if (this.buffer.size == 0 && this.source.read(this.buffer, 8192L) == -1) {
            return -1;
        }
        return this.buffer.read(sink);
    }

    @Override
    public final void require(long byteCount) {
        // Turns a short stream into EOFException, rethrown through sneakyThrow so the method needs
        // no throws clause.
        try {
            if (!request(byteCount)) {
                throw new EOFException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String readUtf8(long byteCount) {
        require(byteCount);
        return this.buffer.readString(byteCount, CharsetConstants.UTF_8);
    }

    @Override
    public final String readString(Charset charset) {
        // Pulls the entire remaining source into the buffer first, so this blocks until end of
        // stream before decoding.
        this.buffer.writeAll(this.source);
        return this.buffer.readString(this.buffer.size, charset);
    }

    @Override
    public final long readHexadecimalUnsignedLong() throws EOFException {
        require(1L);
        int i = 0;
        // Peeks ahead one byte at a time until a non-hex byte or end of stream, so the whole digit
        // run is buffered before Buffer parses it. Example: input 1fz stops at index 2, and 1f is
        // read as 31.
        while (true) {
            int next = i + 1;
            if (!request(next)) {
                break;
            }
            byte b = this.buffer.getByte(i);
            if ((b < 48 || b > 57) && ((b < 97 || b > 102) && (b < 65 || b > 70))) {
                // A non-hex first byte fails at once, with that byte in hex in the message;
                // 48..57, 97..102 and 65..70 are ASCII 0-9, a-f and A-F.
                if (i == 0) {
                    RadixUtils.checkRadix(16);
                    throw new NumberFormatException("Expected leading [0-9a-fA-F] character but was 0x".concat(Integer.toString(b, 16)));
                }
                break;
            }
            i = next;
        }
        return this.buffer.readHexadecimalUnsignedLong();
    }

    @Override
    public final ByteString readByteString(long byteCount) {
        require(byteCount);
        return this.buffer.readByteString(byteCount);
    }

    @Override
    public final byte readByte() {
        require(1L);
        return this.buffer.readByte();
    }

    @Override
    public final short readShort() throws EOFException {
        require(2L);
        return this.buffer.readShort();
    }

    @Override
    public final int readInt() {
        require(4L);
        return this.buffer.readInt();
    }

    public final long readLongLe() throws EOFException {
        require(8L);
        Buffer buffer2 = this.buffer;
        long size = buffer2.size;
        if (size < 8L) {
            throw new EOFException();
        }
        Segment segment = buffer2.head;
        int pos = segment.pos;
        int limit = segment.limit;
        long value;
        // When the eight bytes span more than one segment, two big-endian readInt results are
        // combined. Otherwise the value is assembled in place from the head segment, which is then
        // advanced or recycled.
        if (limit - pos < 8L) {
            value = (buffer2.readInt() & 0xffffffffL) << 32 | 0xffffffffL & buffer2.readInt();
        } else {
            byte[] data = segment.data;
            long high = (data[pos] & 0xffL) << 56 | (data[pos + 1] & 0xffL) << 48 | (data[pos + 2] & 0xffL) << 40
                    | (data[pos + 3] & 0xffL) << 32 | (data[pos + 4] & 0xffL) << 24 | (data[pos + 5] & 0xffL) << 16
                    | (data[pos + 6] & 0xffL) << 8;
            int next = pos + 8;
            value = high | data[pos + 7] & 0xffL;
            buffer2.size = size - 8L;
            // A segment emptied exactly by these eight bytes is popped from the head and returned
            // to the pool.
            if (next == limit) {
                buffer2.head = segment.pop();
                SegmentPool.recycle(segment);
            } else {
                segment.pos = next;
            }
        }
        // Reverse the byte order of the big-endian value.
        return (value & 0xffL) << 56 | ((~0xffffffffffffffL & value) >>> 56 | (0xff000000000000L & value) >>> 40
                | (0xff0000000000L & value) >>> 24 | (0xff00000000L & value) >>> 8 | (0xff000000L & value) << 8
                | (0xff0000L & value) << 24 | (0xff00L & value) << 40);
    }

    @Override
    public final boolean request(long byteCount) {
        if (byteCount < 0) {
            throw new IllegalArgumentException(io.sentry.android.core.a.g(byteCount, "byteCount < 0: ").toString());
        }
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Keeps reading 8192-byte chunks until at least byteCount bytes are buffered; end of
        // stream returns false and leaves the partial data buffered.
        while (this.buffer.size < byteCount) {
            if (this.source.read(this.buffer, 8192L) == -1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void skip(long byteCount) {
        try {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            // Discards in pieces no larger than what is buffered, refilling between pieces, and
            // raises EOFException if the stream ends first. Example: skipping 10000 with 4000
            // buffered drops 4000, refills, then works through the remaining 6000.
            while (byteCount > 0) {
                if (this.buffer.size == 0 && this.source.read(this.buffer, 8192L) == -1) {
                    throw new EOFException();
                }
                long toSkip = Math.min(byteCount, this.buffer.size);
                this.buffer.skip(toSkip);
                byteCount -= toSkip;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int select(Options options) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        do {
            // selectPrefix returns -2 when more bytes are needed to decide, so the loop refills
            // and retries; -1 means no option can match. On a match, only the matched option's
            // bytes are consumed.
            int selected = BufferUtils.selectPrefix(this.buffer, options, true);
            if (selected != -2) {
                if (selected == -1) {
                    return -1;
                }
                this.buffer.skip(options.byteStrings[selected].size());
                return selected;
            }
        } while (this.source.read(this.buffer, 8192L) != -1);
        return -1;
    }

    @Override
    public final long indexOf(ByteString bytes) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        long fromIndex = 0;
        while (true) {
            long result = this.buffer.indexOf(bytes, fromIndex);
            if (result != -1) {
                return result;
            }
            Buffer buffer2 = this.buffer;
            long lastBufferSize = buffer2.size;
            if (this.source.read(buffer2, 8192L) == -1) {
                return -1L;
            }
            // The search resumes size minus one bytes before the old end, so a match that
            // straddles the refill is still found. Example: old size 100 and a 4-byte pattern
            // resume at 97.
            fromIndex = Math.max(fromIndex, (lastBufferSize - bytes.size()) + 1);
        }
    }

    @Override
    public final long indexOfElement(ByteString targetBytes) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        long fromIndex = 0;
        while (true) {
            long result = this.buffer.indexOfElement(targetBytes, fromIndex);
            if (result != -1) {
                return result;
            }
            Buffer buffer2 = this.buffer;
            long lastBufferSize = buffer2.size;
            if (this.source.read(buffer2, 8192L) == -1) {
                return -1L;
            }
            // A single-byte match cannot straddle a refill, so the search resumes exactly at the
            // old buffer end.
            fromIndex = Math.max(fromIndex, lastBufferSize);
        }
    }

    @Override
    public final boolean startsWith(ByteString bytes) {
        int size = bytes.size();
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Requests one more byte per comparison, so it reads only as far as the first mismatch; an
        // empty ByteString returns true without reading.
        if (size >= 0 && bytes.size() - 0 >= size) {
            for (int i = 0; i < size; i++) {
                long index = 0 + i;
                if (!request(1 + index) || this.buffer.getByte(index) != bytes.getByte(i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final String readUtf8LineStrict(long limit) {
        try {
            String line;
            if (limit < 0) {
                throw new IllegalArgumentException(io.sentry.android.core.a.g(limit, "limit < 0: ").toString());
            }
            // The scan runs one byte past limit, so a newline right after limit characters is
            // still accepted; Long.MAX_VALUE is kept as is to avoid overflow.
            long scanLength = limit == Long.MAX_VALUE ? Long.MAX_VALUE : limit + 1;
            long newline = indexOfByte((byte) 10, 0L, scanLength);
            if (newline != -1) {
                line = BufferUtils.readLineCrlf(this.buffer, newline);
            } else if (scanLength < Long.MAX_VALUE && request(scanLength) && this.buffer.getByte(scanLength - 1) == 13 && request(1 + scanLength) && this.buffer.getByte(scanLength) == 10) {
                line = BufferUtils.readLineCrlf(this.buffer, scanLength);
            } else {
                // The error message shows up to the first 32 buffered bytes as hex; copyTo leaves
                // them in the buffer.
                Buffer preview = new Buffer();
                Buffer buffer2 = this.buffer;
                buffer2.copyTo(preview, 0L, Math.min(32, buffer2.size));
                throw new EOFException("\\n not found: limit=" + Math.min(this.buffer.size, limit) + " content=" + preview.readByteString(preview.size).hex() + (char) 8230);
            }
            return line;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final short readShortLe() throws EOFException {
        require(2L);
        return this.buffer.readShortLe();
    }

    @Override
    public final int readIntLe() {
        require(4L);
        return this.buffer.readIntLe();
    }

    @Override
    public final void close() {
        try {
            // A second close returns at once, so the source is closed only once.
            if (this.closed) {
                return;
            }
            this.closed = true;
            this.source.close();
            this.buffer.clear();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final InputStream inputStream() {
        return new BufferInputStream(this);
    }

    @Override
    public final String readUtf8Line() {
        // A stream that ends without '\n' returns the last partial line, or null when nothing is
        // left.
        long newline = indexOfByte((byte) 10, 0L, Long.MAX_VALUE);
        if (newline == -1) {
            return this.buffer.size != 0 ? readUtf8(this.buffer.size) : null;
        }
        return BufferUtils.readLineCrlf(this.buffer, newline);
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
