package max

import kotlinx.coroutines.delay
import max.OrientationListener.ScreenOrientation

internal class OrientationReporter(
    private val listener: OrientationListener,
    private val orientation: Int,
) {
    internal suspend fun report() {
        // The delay comes before the callback, so cancelling during the delay reports nothing.
        delay(listener.delayMillis)

        // Maps the rotation index (0..3) to the orientation passed on to the callback
        val screenOrientation = when (orientation) {
            0 -> ScreenOrientation.PORTRAIT
            1 -> ScreenOrientation.REVERSE_LANDSCAPE
            2 -> ScreenOrientation.REVERSE_PORTRAIT
            3 -> ScreenOrientation.LANDSCAPE
            else -> ScreenOrientation.UNSPECIFIED
        }

        // Any orientation outside 0..3 arrives here as UNSPECIFIED.
        listener.callback.onOrientationChanged(screenOrientation)
    }
}
