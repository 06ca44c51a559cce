package max

import kotlinx.coroutines.flow.FlowCollector

internal class ConstraintsCollector<T>(private val listener: Callback3, private val workSpec: Request) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted value must be a ConstraintState, or this cast throws.
        val controllers = value as ConstraintState
        listener.dispatch(workSpec, controllers)
    }
}
