/*
 * Continuation that holds the suspended state of SubscribedFlowCollector.onSubscription. On resume
 * it stores the result, marks itself with the sign bit of labelBits and calls onSubscription again
 * with itself. The call then picks up where it stopped.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.SubscribedFlowCollector;

@DebugMetadata(c = "kotlinx.coroutines.flow.SubscribedFlowCollector", f = "Share.kt", l = {422, 426}, m = "onSubscription")
public final class SubscribedCollectorContinuation extends ContinuationImpl {
    // Result of the latest resumption, stored before onSubscription is re-entered.
    public Object value;
    public int labelBits;
    public final SubscribedFlowCollector<Object> collector;
    public SubscribedFlowCollector owner;
    public kotlinx.coroutines.flow.internal.SafeCollector state;

    public SubscribedCollectorContinuation(SubscribedFlowCollector<Object> subscribedFlowCollector, ContinuationImpl continuation) {
        super(continuation);
        this.collector = subscribedFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.collector.onSubscription(this);
    }
}
