/*
 * Adapts a RealBufferedSource to java.io.InputStream by reading from the source's own buffer. That
 * buffer is refilled from the underlying source in 8192-byte requests, and only when it is empty.
 * Every read path checks the source's closed flag first, and closing this stream closes the
 * source, so both views share one lifetime and one buffer.
 */
package max;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import okio.Buffer;

public final class BufferInputStream extends InputStream {
    public final RealBufferedSource bufferedSource;

    public BufferInputStream(RealBufferedSource realBufferedSource) {
        this.bufferedSource = realBufferedSource;
    }

    @Override
    public final int available() throws IOException {
        if (this.bufferedSource.closed) {
            throw new IOException("closed");
        }
        // Counts only bytes already buffered, capped at Integer.MAX_VALUE because the buffer size
        // is a long; nothing is read from the underlying source.
        return (int) Math.min(this.bufferedSource.buffer.size, 2147483647L);
    }

    @Override
    public final void close() {
        this.bufferedSource.close();
    }

    @Override
    public final String toString() {
        return this.bufferedSource + ".inputStream()";
    }

    @Override
    public final int read() throws IOException {
        if (this.bufferedSource.closed) {
            throw new IOException("closed");
        }
        if (this.bufferedSource.buffer.size == 0 && this.bufferedSource.source.read(this.bufferedSource.buffer, 8192L) == -1) {
            return -1;
        }
        // Masking with 255 maps the signed byte to 0..255, so a data byte of -1 can't be mistaken
        // for end of stream.
        return this.bufferedSource.buffer.readByte() & 255;
    }

    @Override
    public final long transferTo(OutputStream out) throws IOException {
        Buffer buffer2 = this.bufferedSource.buffer;
        if (this.bufferedSource.closed) {
            throw new IOException("closed");
        }
        long total = 0;
        // Drains whatever is buffered straight into out, segment by segment, then refills; the
        // total counts every byte written until the source returns -1.
        while (buffer2.size != 0 || this.bufferedSource.source.read(buffer2, 8192L) != -1) {
            long size = buffer2.size;
            total += size;
            Util.checkOffsetAndCount(size, 0L, size);
            Segment segment = buffer2.head;
            while (size > 0) {
                int count = (int) Math.min(size, segment.limit - segment.pos);
                out.write(segment.data, segment.pos, count);
                segment.pos += count;
                buffer2.size -= (long) count;
                size -= (long) count;
                // A fully consumed segment is unlinked from the head and returned to the pool
                // before the copy moves on to the next one.
                if (segment.pos == segment.limit) {
                    Segment next = segment.pop();
                    buffer2.head = next;
                    SegmentPool.recycle(segment);
                    segment = next;
                }
            }
        }
        return total;
    }

    @Override
    public final int read(byte[] data, int offset, int byteCount) throws IOException {
        if (this.bufferedSource.closed) {
            throw new IOException("closed");
        }
        Util.checkOffsetAndCount(data.length, offset, byteCount);
        // As in read(), a refill happens only on an empty buffer, so one call returns at most what
        // is currently buffered.
        if (this.bufferedSource.buffer.size == 0 && this.bufferedSource.source.read(this.bufferedSource.buffer, 8192L) == -1) {
            return -1;
        }
        return this.bufferedSource.buffer.read(data, offset, byteCount);
    }
}
