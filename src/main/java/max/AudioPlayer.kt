package max

import android.media.MediaPlayer
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Plays one audio file for a screen's view model. While it plays, the position is reported as a
 * fraction of the length every 50 ms from [scope], the scope of the view model that built it.
 */
class AudioPlayer(private val scope: CoroutineScope) {
    /** The loaded file's player; null until [play] loads one and after [stop]. */
    var mediaPlayer: MediaPlayer? = null
        private set

    private var loadedFile: File? = null
    private var progressJob: Job? = null

    val isPlaying: Boolean get() = mediaPlayer?.isPlaying ?: false

    /**
     * Plays [file] from [fromFraction] of its length. Returns false when the file can't be played
     * (missing or not audio); nothing plays then.
     */
    fun play(file: File, fromFraction: Float, onProgress: (Float) -> Unit, onFinished: () -> Unit): Boolean {
        if (!prepare(file, fromFraction)) {
            return false
        }
        val player = mediaPlayer!!
        player.setOnCompletionListener {
            progressJob?.cancel()
            onFinished()
        }
        player.start()
        progressJob?.cancel()
        progressJob = scope.launch {
            while (true) {
                onProgress(progressFraction(player))
                delay(50)
            }
        }
        return true
    }

    /**
     * Loads [file] (unless it is loaded already) and moves it to [fromFraction] of its length,
     * without playing it. Returns false when the file can't be played.
     */
    fun prepare(file: File, fromFraction: Float): Boolean {
        val player = mediaPlayer?.takeIf { loadedFile == file } ?: try {
            stop()
            MediaPlayer().apply {
                try {
                    setDataSource(file.path)
                    prepare()
                } catch (e: IOException) {
                    release()
                    throw e
                }
            }
        } catch (e: IOException) {
            LOG.log(5, "Can't play ${file.name}: $e")
            return false
        }
        mediaPlayer = player
        loadedFile = file
        if (fromFraction >= 0f && fromFraction < 1f) {
            player.seekTo((player.duration * fromFraction).toInt())
        }
        return true
    }

    /** Plays the loaded file from where it stands; without a loaded file, nothing happens. */
    fun play() {
        mediaPlayer?.start()
    }

    fun pause() {
        progressJob?.cancel()
        mediaPlayer?.takeIf { it.isPlaying }?.pause()
    }

    /** Moves the loaded file to [fraction] of its length; without a loaded file, nothing happens. */
    fun seekTo(fraction: Float) {
        mediaPlayer?.let { it.seekTo((it.duration * fraction).toInt()) }
    }

    /** Moves the loaded file to [percent] (0 to 100) of its length. */
    fun setProgress(percent: Float) = seekTo(percent / 100f)

    /** Stops playback and frees the player. */
    fun stop() {
        progressJob?.cancel()
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.stop()
            }
            it.release()
        }
        mediaPlayer = null
        loadedFile = null
    }

    private fun progressFraction(player: MediaPlayer): Float =
        if (player.duration > 0) player.currentPosition.toFloat() / player.duration else 0f

    private companion object {
        val LOG = Logger3(AudioPlayer::class.java)
    }
}
