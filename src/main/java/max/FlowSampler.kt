/*
 * Samples a source flow at a fixed period, emitting only the newest value received since the
 * previous tick, and nothing on ticks with no new value. A conflated producer coroutine collects
 * the source, and a select loop races that channel against a ticker. Nulls are wrapped as
 * CloseHelper.NULL, so a null latestValue means nothing is pending. The suppression allows use of
 * coroutine-internal APIs such as fixedPeriodTicker and ChildCancelledException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.fixedPeriodTicker
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.selects.select

/**
 * Emits a flow with the most recent value at fixed interval.
 */
internal class FlowSampler(private val delayMillis: Long, private val source: Flow<Any?>) {
    suspend fun sample(scope: CoroutineScope, collector: FlowCollector<Any?>) {
        // Conflation keeps only the newest unsent item. If the source emits 1, 2, 3 within one
        // period, only 3 is emitted at the next tick.
        val values = scope.produce<Any?>(capacity = Channel.CONFLATED) {
            source.collect {
                send(it ?: CloseHelper.NULL)
            }
        }
        val ticker = scope.fixedPeriodTicker(delayMillis)
        var latestValue = MutableRef<Any?>()
        // CloseHelper.DONE is the sentinel that ends the loop once the source channel has closed.
        while (latestValue.value != CloseHelper.DONE) {
            select<Unit> {
                values.onReceiveCatching { it ->
                    if (it.isSuccess) {
                        latestValue.value = it.getOrThrow()
                    } else {
                        // A source that failed rethrows its exception here. A normal close stops
                        // the ticker instead and marks the loop done.
                        it.exceptionOrNull()?.let { ex -> throw ex }
                        ticker.cancel(ChildCancelledException())
                        latestValue.value = CloseHelper.DONE
                    }
                }
                ticker.onReceive {
                    // The pending value is cleared before emitting, so the same value is not
                    // emitted again on a later tick.
                    latestValue.value?.let { event ->
                        latestValue.value = null
                        collector.emit(if (event == CloseHelper.NULL) null else event)
                    }
                }
            }
        }
    }
}
