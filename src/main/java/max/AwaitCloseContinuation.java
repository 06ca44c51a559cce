/*
 * Holds the saved state of kotlinx.coroutines' awaitClose while it is suspended: the fields keep
 * the label, the last result, the producer scope and the block. invokeSuspend stores the resumed
 * result and calls awaitClose again with this object, so the call picks up where it stopped.
 */
package max;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Lambda;

@DebugMetadata(
        c = "kotlinx.coroutines.channels.ProduceKt",
        f = "Produce.kt",
        l = {302},
        m = "awaitClose"
)
public final class AwaitCloseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public kotlinx.coroutines.channels.ProducerScope producerScope;
    public Lambda block;

    public AwaitCloseContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so awaitClose continues from the saved label instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        // The null arguments are not used on resumption, because the scope and block come back
        // from this continuation's fields.
        return kotlinx.coroutines.channels.ProduceKt.awaitClose(null, null, this);
    }
}
