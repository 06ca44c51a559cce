/*
 * Continuation for the actor's channel-watching suspend function. It keeps the channel iterator
 * and the mutex across suspension points. On resume it stores the result and sets the sign bit of
 * label to mark a resumption, then calls drainQueue$DTAC_16383 with itself so the function
 * continues from its saved label.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.util.NonRepeatingActor", f = "NonRepeatingActor.kt", l = {86, 112, 93, 123}, m = "watchChannel")
public final class WatchChannelContinuation extends ContinuationImpl {
    public SuspendingIterator channel;
    public kotlinx.coroutines.sync.Mutex lock;
    public Object result;
    public int label;
    public final NonRepeatingActor<Object> actor;

    public WatchChannelContinuation(NonRepeatingActor<Object> nonRepeatingActor, ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.actor = nonRepeatingActor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.actor.drainQueue$DTAC_16383(this); // the tree's internal drainQueue
    }
}
