package max;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A fax message's body (message type 2): cached as the server sends it, with no conversion and no
 * duration.
 */
public final class AudioBody extends AbstractDownloadTask {
    public AudioBody(long id, File file, boolean finished, BodyDownloadChecker store) {
        super(id, file, finished, store);
    }

    @Override
    public final StreamDecoder readBody(InputStream inputStream, StreamOptions options, long contentLength) {
        return new RawBodyCopier(inputStream, options, contentLength);
    }

    /** Copies the body byte for byte into the cache file, reporting progress against contentLength. */
    public static final class RawBodyCopier extends StreamDecoder {
        public final InputStream input;
        public final StreamOptions output;
        public final long contentLength;

        public RawBodyCopier(InputStream input, StreamOptions output, long contentLength) {
            this.input = input;
            this.output = output;
            this.contentLength = contentLength;
        }

        @Override
        public final void download() throws IOException {
            long written = 0L;
            try {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.file.write(buffer, 0, read);
                    written += read;
                    PlaybackCallback progress = this.callback;
                    if (progress != null) {
                        progress.onSeek(written, contentLength);
                    }
                }
            } catch (IOException | RuntimeException e) {
                PlaybackCallback failed = this.callback;
                if (failed != null) {
                    failed.onDownloadFailed();
                }
                throw e;
            } finally {
                input.close();
            }
            PlaybackCallback done = this.callback;
            if (done != null) {
                done.onDownloadFinished();
            }
        }
    }
}
