/*
 * Tracks the progress and finished state of a download whose body is kept in a file, and relays
 * the PlaybackCallback events to at most one listener. onSeek records byte counts and derives
 * finished from them. onRelease marks the download finished and writes body_downloaded=1 and
 * body_location=0 to the message through store.store.updateMessage. onPrepare is the failure
 * event: it clears finished and resets the stored flag. Every call to the listener happens under
 * this object's monitor, so setListener cannot swap the listener in the middle of a notification.
 */
package max;

import android.content.ContentValues;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base class for a download whose body is cached in a file. It tracks the download progress,
 * marks the body as downloaded once finished and forwards all events to an optional listener.
 */
public abstract class AbstractDownloadTask implements PlaybackCallback {
    public static final Logger3 LOG;

    public final long downloadId;
    public File file;
    public final BodyDownloadChecker store;
    /**
     * Volatile because the getters and checkFileExists read it without taking the lock that onSeek
     * writes it under.
     */
    public volatile boolean finished;
    public volatile long bytesDone;
    public volatile long totalBytes;

    public PlaybackCallback listener;

    public AbstractDownloadTask(
        final long downloadId,
        final File file,
        final boolean finished,
        final BodyDownloadChecker store
    ) {
        this.downloadId = downloadId;
        this.file = file;
        this.finished = finished;
        this.store = store;
        // -1 marks an unknown total, and getProgress reports 0 for it.
        this.totalBytes = -1L;
        // A download that is already finished takes the file size as both counts, so a 4096-byte
        // file starts at 4096/4096, which is 100%.
        if (this.finished) {
            this.bytesDone = this.file.length();
            this.totalBytes = this.bytesDone;
        }
    }

    @Override
    public final void onPrepare() {
        AbstractDownloadTask.LOG.log(5, Logs.concat("The download failed (ID=", this.downloadId, ")"));
        this.finished = false;
        // Resets the persisted flag as well, so a later load of the message does not treat the
        // partial body as complete.
        this.store.resetBodyDownloaded(this.downloadId);
        this.notifyFailure();
    }

    public abstract StreamDecoder readBody(
        final InputStream inputStream,
        final StreamOptions streamOptions,
        final long n
    ) throws IOException;

    public final void checkFileExists() {
        // Only a download believed finished is checked, and a missing file returns it to the same
        // state as one constructed unfinished: unknown total and nothing done.
        if (this.finished) {
            if (!this.file.exists()) {
                AbstractDownloadTask.LOG.log(5, Logs.concat("The cached file has been removed (ID=", this.downloadId, ")"));
                this.store.resetBodyDownloaded(this.downloadId);
                this.finished = false;
                this.totalBytes = -1L;
                this.bytesDone = 0L;
            }
        }
    }

    @Override
    public final void onSeek(final long bytesDone, final long totalBytes) {
        synchronized (this) {
            this.bytesDone = bytesDone;
            this.totalBytes = totalBytes;
            // Finished is derived from the counts, so 500 of 500 sets it and 499 of 500 clears it.
            this.finished = (this.totalBytes == this.bytesDone);
        }
        this.notifyProgress();
    }

    public final float getProgress() {
        if (this.totalBytes != -1L) {
            // A zero-length body counts as complete, which also avoids dividing by zero.
            if (this.totalBytes == 0L) {
                return 100.0f;
            }
            // For example, 250 bytes done of 1000 gives 250 * 100 / 1000 = 25.0.
            return this.bytesDone * 100.0f / this.totalBytes;
        }
        return 0.0f;
    }

    @Override
    public final void onRelease() {
        AbstractDownloadTask.LOG.log(4, Logs.concat("The download finished (ID=", this.downloadId, ")"));
        this.finished = true;
        final BodyDownloadChecker store = this.store;
        final long downloadId = this.downloadId;
        final ContentValues contentValues = new ContentValues();
        contentValues.put("body_downloaded", 1);
        contentValues.put("body_location", 0);
        store.store.updateMessage(downloadId, contentValues);
        // The listener is read under the lock so that setListener, which is synchronized, cannot
        // replace it during the callback.
        synchronized (this) {
            final PlaybackCallback listener = this.listener;
            if (listener != null) {
                listener.onRelease();
            }
        }
    }

    /**
     * Forwarded to the listener, like the other events.
     */
    @Override
    public final synchronized void onFinish() {
        final PlaybackCallback listener = this.listener;
        if (listener != null) {
            listener.onFinish();
        }
    }

    public final synchronized void notifyFailure() {
        final PlaybackCallback listener = this.listener;
        if (listener != null) {
            listener.onPrepare();
        }
    }

    /**
     * The current progress is pushed at once, so a newly set listener starts in step without
     * waiting for the next onSeek.
     */
    public final synchronized void setListener(final PlaybackCallback listener) {
        this.listener = listener;
        this.notifyProgress();
    }

    public final synchronized void notifyProgress() {
        final PlaybackCallback listener = this.listener;
        if (listener != null) {
            listener.onSeek(this.bytesDone, this.totalBytes);
        }
    }

    static {
        LOG = new Logger3(AbstractDownloadTask.class);
    }
}
