package max;

public interface PlaybackCallback {
    void onRelease();

    void onSeek(long j, long j2);

    void onFinish();

    /** The download failed. */
    void onPrepare();

    default void onDownloadFinished() {
        onRelease();
    }

    default void onDownloadFailed() {
        onPrepare();
    }
}
