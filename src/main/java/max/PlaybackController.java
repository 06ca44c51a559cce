package max;

/**
 * Plays one recording and tells its listener when playback fails (io.sentry.android.core.n1
 * default case); no caller builds this kind.
 */
public abstract class PlaybackController {
    public static final Logger3 LOG = new Logger3(PlaybackController.class);

    /** Told when playback fails, after the player was cleaned up. */
    public interface Listener {
        void onPlaybackFailed();
    }

    public Listener listener;

    /** Releases the player and whatever it holds. */
    public abstract void cleanUp();
}
