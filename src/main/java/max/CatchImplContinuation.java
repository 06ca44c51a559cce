/*
 * Holds the suspended state of FlowKt.catchImpl so that coroutine can resume; invokeSuspend stores
 * the resumed value and calls catchImpl again, passing this object as its continuation.
 */
package max;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.FlowKt;

@DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ErrorsKt", f = "Errors.kt", l = { 152 }, m = "catchImpl")
public final class CatchImplContinuation<T> extends ContinuationImpl
{
    public Object result;
    public int label;
    public SerializableHolder collector;

    // Never usable: always fails.
    public CatchImplContinuation() {
        super(null);
        throw null;
    }

    public CatchImplContinuation(final Continuation logger0) {
        super(logger0);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption, and the lower bits keep the saved
        // step.
        this.label |= Integer.MIN_VALUE;
        return FlowKt.catchImpl(null, null, this);
    }
}
