package max

import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.ConstraintsState as ConstraintState
import androidx.work.impl.constraints.controllers.ConstraintController as BaseConstraintController
import kotlinx.coroutines.channels.ProducerScope

class ConstraintTrackerListener(
    private val controller: BaseConstraintController<Any>,
    private val scope: ProducerScope<ConstraintState>,
) : ConstraintListener<Any> {

    override fun onConstraintChanged(newState: Any) {

        // Constrained states become ConstraintsNotMet with the controller's reason; all others
        // become ConstraintsMet.
        val constraintState: ConstraintState =
            if (controller.isConstrained(newState)) {

                ConstraintState.ConstraintsNotMet(controller.reason)
            } else ConstraintState.ConstraintsMet

        // trySend never suspends; if the channel is full or closed, the state is dropped.
        scope.channel.trySend(constraintState)
    }
}
