package max

import androidx.work.impl.constraints.ConstraintsState as ConstraintState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener as Callback3
import androidx.work.impl.model.WorkSpec as Request
import kotlinx.coroutines.flow.FlowCollector

internal class ConstraintsCollector<T>(private val listener: Callback3, private val workSpec: Request) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted value must be a ConstraintState, or this cast throws.
        val controllers = value as ConstraintState
        listener.onConstraintsStateChanged(workSpec, controllers)
    }
}
