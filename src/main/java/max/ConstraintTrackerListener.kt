/*
 * Turns each raw tracker value into ConstraintsMet or ConstraintsNotMet, with the controller's
 * reason, and offers it to the producer channel.
 */
package max

import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.controllers.ConstraintController
import kotlinx.coroutines.channels.ProducerScope

class ConstraintTrackerListener(
    private val controller: ConstraintController<Any>,
    private val scope: ProducerScope<ConstraintsState>,
) : ConstraintListener<Any> {

    override fun onConstraintChanged(newState: Any) {

        val constraintState: ConstraintsState =
            if (controller.isConstrained(newState)) {

                ConstraintsState.ConstraintsNotMet(controller.reason)
            } else ConstraintsState.ConstraintsMet

        // trySend never suspends, so it can run under the tracker lock; a value the channel
        // refuses is dropped.
        scope.channel.trySend(constraintState)
    }
}
