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
    public od3 producerScope;
    public Lambda block;

    public AwaitCloseContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so md3.a continues from the saved label instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;
        return md3.a(null, null, this);
    }
}
