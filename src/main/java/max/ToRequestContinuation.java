/*
 * Holds the suspended state of toRequest, namely the loader, both request builders, the URL and
 * the resumed result. invokeSuspend passes this object back into HttpRequestConverterKt.toRequest.
 */
package max;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil3.network.okhttp.internal.UtilsKt", f = "utils.kt", l = { 32 }, m = "toRequest")
public final class ToRequestContinuation extends ContinuationImpl {
    public NetworkRequest loader;
    public CallRequest.Builder options;

    public CallRequest.Builder request;
    public String url;
    public Object result;
    public int labelIndex;

    public ToRequestContinuation() {
        super(null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // Sets the sign bit of labelIndex and keeps the lower bits, then re-enters toRequest with
        // a null first argument.
        labelIndex |= Integer.MIN_VALUE;
        return HttpRequestConverterKt.toRequest(null, this);
    }

    // Chains this state to the caller's continuation, which receives the final result.
    public ToRequestContinuation(Continuation continuation) {
        super(continuation);
    }
}
