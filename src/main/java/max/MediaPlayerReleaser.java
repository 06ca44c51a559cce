/*
 * Thread that releases a MediaPlayer when it runs, so once started, the release happens off the
 * thread that called start.
 */
package max;

import android.media.MediaPlayer;

public final class MediaPlayerReleaser extends Thread {
    public final MediaPlayer player;

    public MediaPlayerReleaser(MediaPlayer mediaPlayer) {
        super("Media Player Releaser");
        this.player = mediaPlayer;
    }

    @Override
    public final void run() {
        this.player.release();
    }
}
