/*
 * Continuation frame for NonRepeatingActor.clear: it keeps the resumed result and re-enters clear
 * with itself, so the suspended call carries on from its stored label.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "com.cysadex.util.NonRepeatingActor", f = "NonRepeatingActor.kt", l = {112}, m = "clearQueue")
public final class ClearQueueContinuation extends ContinuationImpl {
    public ClearQueueContinuation(NonRepeatingActor nonRepeatingActor, ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.actor = nonRepeatingActor;
    }

    public Mutex queue;
    public Object result;

    public final NonRepeatingActor<Object> actor;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells clear it is being resumed with this existing frame
        // rather than starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.actor.clear(this);
    }
}
