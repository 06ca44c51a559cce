/*
 * Keeps the suspended state of TriggerBasedInvalidationTracker.stopTrackingTable. The pooled
 * connection, table name, table names, loop index and count are held across each suspension.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.room.TriggerBasedInvalidationTracker", f = "InvalidationTracker.kt", l = {342}, m = "stopTrackingTable")
public final class StopTrackingTableContinuation extends ContinuationImpl {
    public PooledConnection connection;
    public int count;
    public String tableName;
    public String[] tableNames;
    public int index;
    public final TriggerBasedInvalidationTracker tracker;
    public Object result;
    public int labelBits;

    public StopTrackingTableContinuation(TriggerBasedInvalidationTracker tracker, ContinuationImpl continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // With the top bit set, the static method is re-entered with null and 0 as its arguments
        // and with this object as its continuation.
        this.labelBits = labelBits | 0x80000000;
        return TriggerBasedInvalidationTracker.stopTrackingTable(tracker, null, 0, this);
    }
}
