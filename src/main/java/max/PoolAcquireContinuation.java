/*
 * Keeps the suspended state of a connection-pool acquire call and re-enters acquire when resumed.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.room.coroutines.Pool", f = "ConnectionPoolImpl.kt", l = 231, m = "acquire")
public final class PoolAcquireContinuation extends ContinuationImpl {
    public Pool pool;
    public Object result;
    public final Pool owner;
    public int label;

    public PoolAcquireContinuation(Pool owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption instead of a fresh call; for example,
        // label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.acquire(this);
    }
}
