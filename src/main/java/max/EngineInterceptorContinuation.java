/*
 * Suspension frame for the intercept call of the given interceptor, holding the chain, the resumed
 * value and a label between suspension points.
 */
package max;

import coil3.intercept.Interceptor;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil3.intercept.EngineInterceptor", f = "EngineInterceptor.kt", l = 75, m = "intercept")
public final class EngineInterceptorContinuation extends ContinuationImpl {

    public final Interceptor interceptor;
    public Interceptor.Chain chain;
    public Object data;
    public int label;

    public EngineInterceptorContinuation(Interceptor interceptor, ContinuationImpl continuation) {
        super(continuation);
        this.interceptor = interceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        // Setting the sign bit of label marks this frame as being resumed, so intercept picks up
        // from the state kept here; that is why a null chain is passed.
        this.label |= Integer.MIN_VALUE;
        return interceptor.intercept(null, this);
    }
}
