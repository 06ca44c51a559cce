/*
 * A coroutine frame for retrofit2's suspendAndThrow. On resume it stores the result, sets the sign
 * bit of label and re-enters suspendAndThrow with itself, so the state machine continues from its
 * saved label.
 */
package max;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import retrofit2.KotlinExtensions;

@DebugMetadata(c = "retrofit2.KotlinExtensions", f = "KotlinExtensions.kt", l = 119, m = "suspendAndThrow")
public final class SuspendAndThrowContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public SuspendAndThrowContinuation() {
        super((Continuation) null);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the frame as resumed, so the re-entered function continues
        // from the stored label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        KotlinExtensions.suspendAndThrow(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    public SuspendAndThrowContinuation(Continuation continuation) {
        super(continuation);
    }
}
