/*
 * Wraps another flow as a fusible one. Collecting through c forwards straight to the delegate,
 * while a fuses a new context, capacity and overflow policy by passing this wrapper to pd.r.
 */
package max;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingSharedFlow<T> implements z14<T>, b71, FusibleFlow<T> {
    public final z14<T> delegate;

    public DelegatingSharedFlow(wq2 flow) {
        this.delegate = flow;
    }

    @Override
    public final b71<T> a(mi0 coroutineContext, int capacity, ll bufferOverflow) {
        return pd.r(this, coroutineContext, capacity, bufferOverflow);
    }

    @Override
    public final Object c(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.c(flowCollector, continuation);
    }
}
