/*
 * Close action for a tracking producer: it removes its listener under the tracker lock and stops
 * tracking once no listeners remain.
 */
package max

class ConstraintUnregisterAction(
    private val controller: BaseConstraintController<Any>,
    private val listener: ConstraintTrackerListener,
) : () -> Unit {

    override fun invoke() {

        val tracker = controller.tracker
        synchronized(tracker.lock) {

            // The last listener stops the tracking
            if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {

                tracker.stopTracking()
            }
        }
    }
}
