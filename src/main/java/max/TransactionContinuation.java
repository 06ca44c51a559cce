/*
 * Continuation that holds the suspended state of the connection pool's transaction call. On resume
 * it saves the result, sets the sign bit of labelBits and calls runTransaction again with itself.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.room.driver.SupportSQLitePooledConnection", f = "SupportSQLiteConnectionPool.android.kt", l = {83}, m = "transaction")
public final class TransactionContinuation<R> extends ContinuationImpl {
    public int labelBits;
    public TransactionBlock block;
    public TransactionalConnectionPool pool;
    public final TransactionalConnectionPool connection;
    public Object result;

    public TransactionContinuation(TransactionalConnectionPool supportSQLitePooledConnection, ContinuationImpl continuation) {
        super(continuation);
        this.connection = supportSQLitePooledConnection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        // runTransaction gets null for its first two arguments here and resumes from what this
        // continuation holds.
        return this.connection.runTransaction(null, null, this);
    }
}
