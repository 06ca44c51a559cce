package max;

import java.io.IOException;

/**
 * Reads a download's body and writes it to the cache file, reporting progress, completion and
 * failure to callback (the download task).
 */
public abstract class StreamDecoder {
    public PlaybackCallback callback;

    public abstract void download() throws IOException;

    public final void run() throws IOException {
        download();
    }
}
