/*
 * Forwards each emitted value to the downstream collector, and if that emission throws, stores the
 * throwable in the shared ref before rethrowing it.
 */
package max

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlowCollector<T>(
    private val downstream: FlowCollector<T>,
    private val errorHandler: Ref.ObjectRef<Throwable>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        try {
            downstream.emit(value)
        } catch (e: Throwable) {
            errorHandler.element = e
            throw e
        }
    }

}
