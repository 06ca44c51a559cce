/*
 * Keeps the state of a suspending Room database call across suspensions: the callable, database,
 * flags, last result and state label live in fields, and invokeSuspend re-enters
 * SharedHelpers.runTransactionBlock with this object so the call can resume.
 */
package max;

import androidx.room.RoomDatabase;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.room.util.DBUtil__DBUtil_androidKt", f = "DBUtil.android.kt", l = {249, 251, 251}, m = "performSuspending")
public final class PerformSuspendingContinuation<R> extends ContinuationImpl {
    public Callback4 callable;
    public RoomDatabase database;
    public boolean isTopLevel;
    public Object result;
    public int label;
    public boolean useTransaction;

    public PerformSuspendingContinuation() {
        super(null);
        throw null;
    }

    @Override // max.CoroutineContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set so the re-entered function can tell a resumption from a
        // fresh call; the remaining arguments are passed empty because its state is read from this
        // object.
        this.label |= Integer.MIN_VALUE;
        return SharedHelpers.runTransactionBlock(this, null, null, false, false);
    }

    public PerformSuspendingContinuation(Continuation continuation) {
        super(continuation);
    }
}
