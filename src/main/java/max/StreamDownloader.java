/*
 * Reads a WAV stream and maps each data byte through a sample table into an int sample. It writes
 * the samples to a PcmOutput sized from the WAV data length and reports progress to the playback
 * callback. The constructor opens both ends, and download drains the input to its end. Once the
 * loop has started, nested try blocks close the output and then the input on success and on
 * failure. Afterwards they report either onDownloadFinished or onDownloadFailed.
 */
package max;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamDownloader extends StreamDecoder {
    public static final Logger3 log = new Logger3(StreamDownloader.class);
    public final WavInputStream input;
    public final PcmOutput output;

    public StreamDownloader(InputStream inputStream, StreamOptions streamOptions) throws IOException {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        this.input = new WavInputStream(bufferedInputStream);
        try {
            this.output = new PcmOutput(streamOptions, (int) this.input.dataLength);
        } catch (IOException e) {
            Logger3 logger3 = log;
            logger3.warn("Error while writing to output file", e);
            this.input.close();
            throw e;
        }
    }

    @Override
    public final void download() throws IOException {
        InputStream input = this.input;
        Logger3 log = StreamDownloader.log;
        PcmOutput output = this.output;
        long position = output.position;
        long size = output.size;
        PlaybackCallback callback = this.callback;
        // Reports the starting position and size before any data is read.
        if (callback != null) {
            callback.onSeek(position, size);
        }
        boolean finished = false;
        try {
            try {
                try {
                    byte[] buffer = new byte[4096];
                    // samples is as long as buffer, so a full 4096-byte read fills every slot.
                    int[] samples = new int[4096];
                    int totalRead = 0;
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        totalRead += read;
                        // Convert each input byte to its sample value
                        for (int i = 0; i < read; i++) {
                            // Masking with 0xff turns the signed byte into an index from 0 to 255;
                            // a byte of -1 looks up entry 255.
                            samples[i] = CoreUtils.SAMPLE_TABLE[buffer[i] & 0xff];
                        }
                        output.write(samples, read);
                        // Progress is re-read from the output after each write, so the callback
                        // sees the position advance chunk by chunk.
                        PcmOutput current = this.output;
                        long currentPosition = current.position;
                        long currentSize = current.size;
                        PlaybackCallback progressCallback = this.callback;
                        if (progressCallback != null) {
                            progressCallback.onSeek(currentPosition, currentSize);
                        }
                        // Gives other threads a turn between chunks.
                        Thread.yield();
                    }
                    log.log(4, "Download finished, total bytes read: " + totalRead);
                } catch (Throwable e) {
                    if (output != null) {
                        output.close();
                    }
                    throw e;
                }
                // finished is set only after the whole stream was read and written without error.
                // A failure while closing either stream afterwards still counts as finished.
                finished = true;
                if (output != null) {
                    output.close();
                }
            } catch (Throwable e) {
                log.getClass();
                input.close();
                throw e;
            }
            log.getClass();
            input.close();
        } catch (Throwable e) {
            // Chooses the callback for the error: a close failure after a full read reports
            // finished, while a read, write or progress failure reports failed. Either way, the
            // error is rethrown.
            if (finished) {
                log.getClass();
                PlaybackCallback doneCallback = this.callback;
                if (doneCallback != null) {
                    doneCallback.onDownloadFinished();
                }
            } else {
                log.log(5, "Notify download failed");
                PlaybackCallback failedCallback = this.callback;
                if (failedCallback != null) {
                    failedCallback.onDownloadFailed();
                }
            }
            throw e;
        }
        // Reached only when reading and both closes succeeded.
        PlaybackCallback doneCallback = this.callback;
        if (doneCallback != null) {
            doneCallback.onDownloadFinished();
        }
    }
}
