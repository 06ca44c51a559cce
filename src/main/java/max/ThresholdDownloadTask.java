/*
 * Abstract download task that keeps an integer threshold and reads each response body with a
 * StreamDownloader over the given stream and options, ignoring maxSize.
 */
package max;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class ThresholdDownloadTask extends AbstractDownloadTask {
    public final int threshold;

    @Override
    public final StreamDecoder readBody(InputStream inputStream, StreamOptions options, long maxSize) throws IOException {
        return new StreamDownloader(inputStream, options);
    }

    public ThresholdDownloadTask(long id, File linkFile, boolean status, BodyDownloadChecker callback, int thr) {
        super(id, linkFile, status, callback);
        this.threshold = thr;
    }
}
