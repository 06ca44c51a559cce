package max

import max.OrientationListener.ScreenOrientation

/**
 * Receives the device orientation once it has settled: remembers it for every screen and brings
 * the screen's rotate buttons up to date.
 */
class OrientationCallback(private val activity: BaseOrientationActivity) : OrientationListener.Callback {
    override fun onOrientationChanged(orientation: ScreenOrientation) {
        BaseOrientationActivity.lastOrientation = orientation
        activity.updateRotateButtons()
    }
}
