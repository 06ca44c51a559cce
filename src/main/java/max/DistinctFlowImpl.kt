/*
 * Wraps a flow so each collect call passes on only values unequal to the one emitted just before,
 * keeping that value per collection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package max

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the upstream values, skipping any value equal to the one emitted just before it.
 */
internal class DistinctFlowImpl<T>(private val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        var previousValue: Any? = NULL
        upstream.collect(object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val holdValue = previousValue
                // The sentinel lets a first null through; upstream 1, 1, 2, 1 emits 1, 2, 1.
                if (holdValue !== NULL) {
                    if (holdValue == value) return
                }

                previousValue = value
                collector.emit(value)
            }
        })
    }
}
