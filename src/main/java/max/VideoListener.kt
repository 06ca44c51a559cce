package max

/** Told whether video from the other party is arriving. */
interface VideoListener {
    fun onVideoReceived(videoReceived: Boolean)
}
