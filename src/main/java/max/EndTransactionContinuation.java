/*
 * Holds the suspended state of the pool's endTransaction call. invokeSuspend records the value the
 * coroutine resumed with and flags the label. It then re-enters pool.f(false, this), which reads
 * that label and the saved fields to carry on from where it stopped.
 */
package max;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "androidx.room.coroutines.PooledConnectionImpl", f = "ConnectionPoolImpl.kt", l = 562, m = "endTransaction")
public final class EndTransactionContinuation extends ContinuationImpl {
    public boolean inTransaction;
    public wa3 lockOwner;
    public b90 connection;
    public Object result;
    public int resumeLabel;
    public final wa3 pool;

    public EndTransactionContinuation(wa3 pool, ContinuationImpl completion) {
        super(completion);
        this.pool = pool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.resumeLabel |= 0x80000000;
        return this.pool.f(false, this);
    }
}
