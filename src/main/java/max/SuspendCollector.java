/*
 * Builds a Flow from a two-argument function: each collect pairs the function with the collector,
 * wraps the caller's continuation with its context, and runs the pair through
 * CommonUtils.runCoroutineBlock.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

public final class SuspendCollector implements Flow {
    public final Function2 collector;

    public SuspendCollector(Function2 function2) {
        this.collector = function2;
    }

    @Override // max.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ScopedFlowLambda scopedFlowLambda = new ScopedFlowLambda(this.collector, flowCollector, null);
        ContinuationWrapper continuationWrapper = new ContinuationWrapper(continuation, continuation.getContext());
        Object runCoroutineBlock = CommonUtils.runCoroutineBlock(continuationWrapper, true, continuationWrapper, scopedFlowLambda);
        // The suspended marker is passed up so the caller suspends too; any finished result
        // becomes Unit.
        if (runCoroutineBlock == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runCoroutineBlock;
        }
        return Unit.INSTANCE;
    }
}
