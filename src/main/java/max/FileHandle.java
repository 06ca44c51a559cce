/*
 * Provides reference-counted random-access reading on okio. A FileHandle hands out FileSource
 * streams that each read at their own position through the abstract read. The underlying resource
 * is released by doClose only after the handle is closed and every source opened from it has been
 * closed. The lock guards openStreams and closed, while fileSize and doClose run outside it.
 */
package max;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.Unit;
import okio.Buffer;
import okio.Source;

public abstract class FileHandle implements Closeable {

    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Counts sources from source() that are not yet closed; doClose waits until this reaches 0.
     */
    public int openStreams;
    public boolean closed;

    public abstract void doClose();

    /**
     * Reads up to count bytes from fileOffset into array at arrayOffset; FileSource treats -1 as
     * end of file.
     */
    public abstract int read(long fileOffset, byte[] array, int arrayOffset, int count);

    public abstract long fileSize() throws IOException;

    /**
     * Only the closed check is locked; fileSize is called after the lock is released.
     */
    public final long size() throws IOException {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            lock.unlock();
        }
        return fileSize();
    }

    public final FileSource source(long fileOffset) {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed");
            }
            // The count is raised under the lock so that a concurrent close sees this stream and
            // defers doClose.
            openStreams++;
        } finally {
            lock.unlock();
        }
        return new FileSource(this, fileOffset);
    }

    @Override
    public final void close() {
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            if (closed) {
                return;
            }
            closed = true;
            // While sources are open, close only sets closed and leaves doClose to the last
            // FileSource.close. For example, with 2 open sources, close() calls nothing, the first
            // source close leaves 1, and the second source close runs doClose.
            if (openStreams != 0) {
                return;
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            lock.unlock();
        }
        doClose();
    }

    public static final class FileSource implements Source {
        public final FileHandle handle;
        public boolean closed;
        /**
         * Holds the file offset of the next read; it advances only by bytes actually read.
         */
        public long position;

        public FileSource(FileHandle fileHandle, long position) {
            this.handle = fileHandle;
            this.position = position;
        }

        @Override // max.Source2
        public final long read(Buffer sink, long byteCount) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            long start = this.position;
            if (byteCount < 0L) {
                String message = io.sentry.android.core.a.g(byteCount, "byteCount < 0: ");
                throw new IllegalArgumentException(message.toString());
            }
            long end = byteCount + start;
            long offset = start;
            long result;
            while (true) {
                if (offset < end) {
                    iw3 segment = sink.writableSegment(1);
                    byte[] data = segment.a;
                    int limit = segment.c;
                    // Each pass fills at most the rest of one 8192-byte segment: with segment.c at
                    // 8000 and 500 bytes still wanted, count is 192.
                    int count = (int) Math.min(end - offset, 8192 - limit);
                    int read = this.handle.read(offset, data, limit, count);
                    if (read != -1) {
                        segment.c += read;
                        long readCount = read;
                        offset += readCount;
                        sink.size += readCount;
                        continue;
                    }
                    // Nothing was read into a fresh segment: hand it back to the pool.
                    if (segment.b == segment.c) {
                        sink.head = segment.a();
                        kw3.a(segment);
                    }
                    // Returns -1 only if end of file comes before any byte is read; a partial read
                    // returns the bytes read so far.
                    if (start == offset) {
                        result = -1L;
                        break;
                    }
                }
                // Reached when offset reaches end or after a short read; a byteCount of 0 returns
                // 0 without touching sink.
                result = offset - start;
                break;
            }
            if (result != -1L) {
                this.position += result;
            }
            return result;
        }

        @Override
        public final void close() {
            // A second close of a source does nothing, so openStreams drops only once per source.
            if (this.closed) {
                return;
            }
            this.closed = true;
            FileHandle fileHandle = this.handle;
            ReentrantLock lock = fileHandle.lock;
            lock.lock();
            try {
                // doClose runs here only when this is the last open source and the handle was
                // already closed.
                if (--fileHandle.openStreams != 0 || !fileHandle.closed) {
                    return;
                }
                Unit unit = Unit.INSTANCE;
            } finally {
                lock.unlock();
            }
            fileHandle.doClose();
        }

        @Override
        public final yf4 timeout() {
            return yf4.d;
        }
    }
}
