/*
 * Closable handle that exposes a session, storage, a file system API and metadata.
 */
package max;

public interface FileSystemHandle extends AutoCloseable {
    Session getSession();

    Storage getStorage();

    FileSystemApi getFileSystem();

    Metadata2 getMetadata();

    public abstract static class Metadata2 {
    }
}
