/*
 * Holds the suspended state of the awaitStarted coroutine: the lifecycle in L$0, a MutableRef in
 * L$1, the last resume value and the label. invokeSuspend stores the result, sets the sign bit of
 * label to mark a resumption, and re-enters awaitStarted with this object.
 */
package max;

import coil3.util.LifecyclesKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "coil3.util.LifecyclesKt", f = "lifecycles.kt", l = {42}, m = "awaitStarted")
public final class AwaitStartedContinuation extends ContinuationImpl {
    public androidx.lifecycle.Lifecycle L$0;
    public MutableRef L$1;
    public Object result;
    public int label;

    // Not usable: always throws.
    public AwaitStartedContinuation() {
        super(null);
        throw null;
    }

    public AwaitStartedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LifecyclesKt.awaitStarted(null, this);
    }
}
