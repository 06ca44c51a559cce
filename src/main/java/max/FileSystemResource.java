/*
 * Handle onto one path in an okio FileSystem. It opens a buffered source lazily and, on close,
 * releases that source together with an optional extra closeable. A single lock object guards the
 * closed flag and the cached source, so getStorage, getSession and close see a consistent state.
 * After close, getStorage and getSession throw IllegalStateException while getFileSystem keeps
 * working. getSession hands the same buffered source to every caller.
 */
package max;

import kotlin.Unit;
import okio.FileSystem;

public final class FileSystemResource implements FileSystemHandle {

    public final FilePath path;
    public final FileSystem fileSystem;
    public final String key;
    public final AutoCloseable closeable;
    public final Object lock;
    /**
     * Null until the first getSession; written only while holding lock.
     */
    public BufferedByteInput source;
    /**
     * Set by close and never cleared, so a closed resource cannot be reopened.
     */
    public boolean closed;


    @Override
    public final FileSystem getFileSystem() {
        return this.fileSystem;
    }

    @Override
    public final FilePath getStorage() {
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            return this.path;
        }
    }

    @Override
    public final FileSystemHandle.Metadata2 getMetadata() {
        return null;
    }

    @Override
    public final void close() {
        synchronized (this.lock) {
            this.closed = true;
            BufferedByteInput bufferedSource = this.source;
            if (bufferedSource != null) {
                // Checked exceptions from closing are swallowed so the extra closeable still gets
                // closed; runtime exceptions propagate and skip it.
                try {
                    bufferedSource.close();
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception unused) {
                }
            }
            AutoCloseable closeable = this.closeable;
            if (closeable != null) {
                try {
                    Logs.close(closeable);
                } catch (RuntimeException e2) {
                    throw e2;
                } catch (Exception unused2) {
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final ByteInput getSession() {
        BufferedByteInput bufferedSource;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            bufferedSource = this.source;
            if (bufferedSource == null) {
                // Opened lazily and cached until close()
                Source source = this.fileSystem.source(this.path);
                BufferedByteInput bufferedSource2 = new BufferedByteInput(source);
                this.source = bufferedSource2;
                return bufferedSource2;
            }
        }
        // The cached source was read under the lock and is returned after releasing it.
        return bufferedSource;
    }

    public FileSystemResource(FilePath path, FileSystem fileSystem, String key, AutoCloseable closeable) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.key = key;
        this.closeable = closeable;
        this.lock = new Object();
    }
}
