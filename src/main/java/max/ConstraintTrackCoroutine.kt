/*
 * Producer block that subscribes one ConstraintTrackerListener to a controller's tracker and keeps
 * it subscribed until the producer scope closes. Registration and the first state are both handled
 * under the tracker's lock, and closing runs ConstraintUnregisterAction to undo the registration.
 */
package max

import androidx.work.impl.constraints.ConstraintsState as ConstraintState
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class ConstraintTrackCoroutine(private val controller: BaseConstraintController<Any>) :
    suspend (ProducerScope<ConstraintState>) -> Unit {

    override suspend fun invoke(producerScope: ProducerScope<ConstraintState>) {

        val listener = ConstraintTrackerListener(controller, producerScope)

        val tracker = controller.tracker

        synchronized(tracker.lock) {

            if (tracker.listeners.add(listener)) {

                // The first listener starts the tracking
                if (tracker.listeners.size == 1) {

                    // The state is read before tracking starts, so currentState holds a fresh
                    // value when the listener is told it below.
                    tracker.currentState = tracker.readState()
                    WorkLogger.get().debug(
                        ConstraintTrackerTags.TAG,
                        "${tracker.javaClass.simpleName}: initial state = ${tracker.currentState}"
                    )
                    tracker.startTracking()
                }

                listener.onConstraintChanged(tracker.currentState)
            }
        }

        val action = ConstraintUnregisterAction(controller, listener)
        // Suspends until the channel is closed or cancelled, then unregisters the listener.
        producerScope.awaitClose(action)
    }
}
