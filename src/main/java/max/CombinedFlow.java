/*
 * Flow that combines two source flows: collecting it runs a combining block over both sources with
 * the merge function and emits into the given collector.
 */
package max;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.LazyKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedFlow implements b71 {
    public final b71 first;
    public final b71 second;
    public final pd4 merger;

    public CombinedFlow(e84 flow, e84 flow2, pd4 threadsMergeCondition) {
        this.first = flow;
        this.second = flow2;
        this.merger = threadsMergeCondition;
    }

    @Override
    public final Object c(FlowCollector flowCollector, Continuation cont) {

        b71[] flows = {this.first, this.second};
        t71 combiner = new t71(this.merger, null);
        v40 block = new v40(flows, u71.d, combiner, flowCollector, null);
        d71 safeCont = new d71(cont, cont.getContext());
        Object runCoroutineBlock = LazyKt.z(safeCont, true, safeCont, block);

        zi0 coroutineSingletons = zi0.COROUTINE_SUSPENDED;
        // Any result other than the suspension marker becomes Unit; the marker itself is passed
        // back so the caller's coroutine is resumed later when the block finishes.
        if (runCoroutineBlock != coroutineSingletons) {
            runCoroutineBlock = Unit.INSTANCE;
        }
        return runCoroutineBlock == coroutineSingletons ? runCoroutineBlock : Unit.INSTANCE;
    }
}
