/*
 * Passes each state that the collected flow emits to a WorkManager constraints listener, always
 * paired with the same WorkSpec, so the listener hears about every change for that one piece of
 * work.
 */
package max

import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.FlowCollector

internal class ConstraintsCollector<T>(private val listener: OnConstraintsStateChangedListener, private val workSpec: WorkSpec) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each emitted value must be a ConstraintsState, or this cast throws.
        val controllers = value as ConstraintsState
        listener.onConstraintsStateChanged(workSpec, controllers)
    }
}
