/*
 * Lets this file call ChannelFlowOperator's internal flowCollect by suppressing Kotlin's
 * invisible-member checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package max
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

private suspend inline fun <T, R> ChannelFlowOperator<T, R>.collectWithContextUndispatched(
    collector: FlowCollector<R>,
) =
    flowCollect(collector)
