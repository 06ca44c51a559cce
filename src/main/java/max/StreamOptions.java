package max;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The cache file a downloaded message body is converted into. The session opens it before the
 * body is read and closes it once the download has ended, whatever the outcome.
 */
public final class StreamOptions implements Closeable {
    public final RandomAccessFile file;

    public StreamOptions(RandomAccessFile file) {
        this.file = file;
    }

    @Override
    public final void close() throws IOException {
        file.close();
    }

    public static final class Factory {
        /** Opens file for writing from the start; what an earlier, broken download left is dropped. */
        public static StreamOptions open(File file) throws IOException {
            // The mailbox's cache directory is made with its first body.
            file.getParentFile().mkdirs();
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            out.setLength(0L);
            return new StreamOptions(out);
        }
    }
}
