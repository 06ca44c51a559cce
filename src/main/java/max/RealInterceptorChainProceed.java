/*
 * Continuation state for a suspended RealInterceptorChain.proceed call. When resumed,
 * invokeSuspend stores the result and calls realChain.proceed again with this object, so proceed
 * can continue from its saved label.
 */
package max;

import coil3.intercept.Interceptor;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspended state of the {@link InterceptorChain#proceed} call.
 */
@DebugMetadata(c = "coil3.intercept.RealInterceptorChain", f = "RealInterceptorChain.kt", l = {31}, m = "proceed")
public final class RealInterceptorChainProceed extends ContinuationImpl {
    public int label;
    public Interceptor chain;
    public Object result;
    public final Interceptor.Chain realChain;

    public RealInterceptorChainProceed(
        Interceptor.Chain realChain,
        ContinuationImpl continuation
    ) {
        super(continuation);
        this.realChain = realChain;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin coroutine convention that tells proceed
        // it is being resumed with this continuation rather than entered fresh.
        this.label |= Integer.MIN_VALUE;
        return realChain.proceed(this);
    }
}
