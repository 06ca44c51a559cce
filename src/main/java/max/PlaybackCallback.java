package max;

public interface PlaybackCallback {
    void onRelease();

    void onSeek(long j, long j2);

    /** The download failed, under the name the first callers gave it (see onPrepare). */
    default void onFinish() {
        onPrepare();
    }

    /** The download failed. */
    void onPrepare();

    default void onDownloadFinished() {
        onRelease();
    }

    default void onDownloadFailed() {
        onPrepare();
    }
}
