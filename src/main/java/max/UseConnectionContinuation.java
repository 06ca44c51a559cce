/*
 * Holds the suspended state of ConnectionPoolImpl.useConnection across its four suspension points:
 * saved locals in the L$ and Z$ fields, the resume value, and the label.
 */
package max;

import java.io.Serializable;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.room.coroutines.ConnectionPoolImpl", f = "ConnectionPoolImpl.kt", l = {116, 120, 138, 143}, m = "useConnection")
public final class UseConnectionContinuation<R> extends ContinuationImpl {
    public Object L$0;
    public Serializable L$1;
    public ConnectionWaiter L$2;
    public MutableRef L$3;
    public CoroutineContext L$4;
    public MutableRef L$5;
    public boolean Z$0;
    public Object result;
    public int label;
    public final ConnectionPoolImpl this$0;

    public UseConnectionContinuation(ConnectionPoolImpl pool, ContinuationImpl completion) {
        super(completion);
        this.this$0 = pool;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Setting the sign bit of label marks this as a resumption. The pool's useConnection is
        // then re-entered with this object, which carries the saved state.
        return this.this$0.useConnection(false, null, this);
    }
}
