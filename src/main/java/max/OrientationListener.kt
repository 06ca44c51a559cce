package max

import android.content.Context
import android.view.OrientationEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Watches which way up the device is held, even while the screen's orientation is locked. When
 * the device settles on a new quarter turn for [delayMillis], [callback] hears the matching screen
 * orientation (see [OrientationReporter]).
 */
class OrientationListener(
    context: Context,
    val scope: CoroutineScope,
    val callback: Callback,
    val delayMillis: Long,
) : OrientationEventListener(context) {

    /** Declaration order matters: callers map ordinals 0 and 1 to the two landscapes. */
    enum class ScreenOrientation { LANDSCAPE, REVERSE_LANDSCAPE, PORTRAIT, REVERSE_PORTRAIT, UNSPECIFIED }

    fun interface Callback {
        fun onOrientationChanged(orientation: ScreenOrientation)
    }

    /**
     * The last quarter turn seen: 0 upright, 1 left side up, 2 upside down, 3 right side up; -1
     * before the first reading.
     */
    var lastRotation = -1

    /** Waits for the current rotation to settle; replaced by each new rotation. */
    var settleJob: Job? = null

    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return
        val rotation = ((degrees + 45) / 90) % 4
        if (rotation == lastRotation) return
        lastRotation = rotation
        settleJob?.cancel()
        settleJob = scope.launch { awaitStableRotation(rotation) }
    }

    /** Reports [rotation] after [delayMillis] unless cancelled first. */
    suspend fun awaitStableRotation(rotation: Int) = OrientationReporter(this, rotation).report()
}
