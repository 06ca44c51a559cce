/*
 * Wraps an upstream flow as a kotlinx channel-flow operator whose values pass through unchanged.
 * The only things added are the context, capacity and overflow settings that the channel machinery
 * applies. create rebuilds the operator around the same upstream with new settings, and
 * flowCollect hands the collector straight to the upstream.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class BufferedFlow2<T> extends ChannelFlowOperator<T, T> {
    public BufferedFlow2(Flow flow, CoroutineContext context, int capacity, BufferOverflow bufferOverflow, int i) {
        // Each mask bit set in i replaces one argument with a default: bit 2 gives
        // EmptyCoroutineContext, bit 4 gives capacity -3, and bit 8 gives BufferOverflow.SUSPEND.
        super(flow, (i & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, (i & 4) != 0 ? -3 : capacity, (i & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    @Override
    public final ChannelFlow<T> create(CoroutineContext context, int i, BufferOverflow bufferOverflow) {
        // The new operator keeps the same upstream flow, so only the channel settings differ from
        // this instance.
        return new BufferedFlow2<>(flow, context, i, bufferOverflow);
    }

    @Override
    public final Object flowCollect(FlowCollector<? super T> flowCollector, Continuation<? super Unit> continuation) {
        Object result = flow.collect(flowCollector, continuation);
        // A suspended collect is passed back as the COROUTINE_SUSPENDED marker; any other
        // completion reports Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public BufferedFlow2(Flow flow, CoroutineContext context, int capacity, BufferOverflow bufferOverflow) {
        super(flow, context, capacity, bufferOverflow);
    }
}
