/*
 * Continuation object for NonRepeatingActor.ensureStarted that keeps the last result, a label and
 * a Mutex across suspension.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "com.cysadex.util.NonRepeatingActor", f = "NonRepeatingActor.kt", l = {112}, m = "start")
public final class StartContinuation extends ContinuationImpl {
    public final NonRepeatingActor<Object> this$0;
    public Mutex actor;
    public Object result;
    public int label;

    public StartContinuation(NonRepeatingActor nonRepeatingActor, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = nonRepeatingActor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this continuation as resumed before ensureStarted is
        // entered again with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.ensureStarted(this);
    }
}
