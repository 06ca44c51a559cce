/*
 * Holds the suspended state of BufferedChannel.receiveCatchingOnNoWaiterSuspend. When resumed,
 * invokeSuspend re-enters that function and passes on COROUTINE_SUSPENDED as it is. Any other
 * outcome is wrapped in a WrappedValue, so callers receive the channel result in boxed form.
 */
package max;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "kotlinx.coroutines.channels.BufferedChannel", f = "BufferedChannel.kt", l = 3117, m = "receiveCatchingOnNoWaiterSuspend-GKJJFZk")
public final class ReceiveCatchingContinuation extends ContinuationImpl {
    public Object result;
    public final BufferedChannel<Object> channel;
    public int label;

    public ReceiveCatchingContinuation(BufferedChannel bufferedChannel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.channel = bufferedChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as the continuation the re-entered function should
        // resume.
        this.label |= Integer.MIN_VALUE;
        AtomicLongFieldUpdater counterUpdater = BufferedChannel.counterUpdater;
        Object receiveCatchingOnNoWaiterSuspend = this.channel.receiveCatchingOnNoWaiterSuspend(null, 0, 0L, this);
        // A suspension marker must pass through unwrapped; otherwise the caller would take it as a
        // received value.
        return receiveCatchingOnNoWaiterSuspend == CoroutineSingletons.COROUTINE_SUSPENDED ? receiveCatchingOnNoWaiterSuspend : new WrappedValue(receiveCatchingOnNoWaiterSuspend);
    }
}
