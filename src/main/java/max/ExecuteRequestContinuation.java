/*
 * Holds the suspended state of CallFactoryNetworkClient.executeRequest between its suspension
 * points: the saved data and call, the last resume result, and the label telling where to
 * continue.
 */
package max;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: utils.kt */
@DebugMetadata(c = "coil3.network.okhttp.internal.CallFactoryNetworkClient", f = "utils.kt", l = {24, 24, 25}, m = "executeRequest-impl")
public final class ExecuteRequestContinuation<T> extends ContinuationImpl {
    public Object data;
    public HttpCall source;
    public Object result;
    public int label;

    public ExecuteRequestContinuation() {
        super((Continuation) null);
        throw null;
    }

    public ExecuteRequestContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resumption. executeRequest receives
        // this object so it can read the saved label and result.
        this.label |= Integer.MIN_VALUE;
        return CallFactoryNetworkClient.executeRequest(null, null, null, this);
    }
}
