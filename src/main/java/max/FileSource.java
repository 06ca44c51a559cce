/*
 * Holds a session over a file system that is opened lazily, guarded by lock and a closed flag that
 * close sets.
 */
package max;

import java.io.Closeable;
import kotlin.Unit;
import okio.FileSystem;

public final class FileSource implements FileSystemHandle {
    public final FileSystem fileSystem;
    public final FileSystemHandle.Metadata2 metadata;
    /**
     * Set by close and never cleared; afterwards getStorage and getSession throw
     * IllegalStateException.
     */
    public boolean closed;
    /**
     * Either the session given to the constructor or one opened by getSession; written only under
     * lock.
     */
    public Session source;
    public final Object lock = new Object();

    public FileSource(Session session, FileSystem fileSystem, FileSystemHandle.Metadata2 metadata) {
        this.fileSystem = fileSystem;
        this.metadata = metadata;
        this.source = session;
    }

    @Override
    public Storage getStorage() {
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
        }
        return null;
    }

    @Override
    public void close() {
        // The flag is set and the session is closed under one lock, so a concurrent getSession
        // cannot open a new session once close has begun.
        synchronized (this.lock) {
            this.closed = true;
            Closeable closeable = this.source;
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (RuntimeException e) {
                    // Unchecked exceptions propagate even though closed is already set; checked
                    // ones are swallowed.
                    throw e;
                } catch (Exception e) {
                    // checked errors while closing are ignored
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public FileSystem getFileSystem() {
        return this.fileSystem;
    }

    @Override
    public FileSystemHandle.Metadata2 getMetadata() {
        return this.metadata;
    }

    @Override
    public Session getSession() {
        Session session;
        synchronized (this.lock) {
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            session = this.source;
            // With no session yet, the first call opens and caches a SourceSession; later calls
            // return the cached one.
            if (session == null) {
                Source opened = this.fileSystem.openSource(null);
                return this.source = new SourceSession(opened);
            }
        }
        return session;
    }
}
