/*
 * Holds the suspended state of TriggerBasedInvalidationTracker.startTrackingTable across its
 * suspension points. The L$ and I$ fields keep its object and int locals. invokeSuspend stores the
 * result, sets label's sign bit and re-enters the function with this object.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.room.TriggerBasedInvalidationTracker", f = "InvalidationTracker.kt", l = {323, 328}, m = "startTrackingTable")
public final class StartTrackingTableContinuation extends ContinuationImpl {
    public TriggerBasedInvalidationTracker L$0;
    public DatabaseConnection L$1;
    public String L$2;
    public String[] L$3;
    // Int locals saved between suspensions alongside the object locals above.
    public int I$0;
    public int I$1;
    public int I$2;
    public Object result;
    public final TriggerBasedInvalidationTracker tracker;
    public int label;

    public StartTrackingTableContinuation(TriggerBasedInvalidationTracker tracker, ContinuationImpl continuation) {
        super(continuation);
        this.tracker = tracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        return TriggerBasedInvalidationTracker.startTrackingTable(tracker, null, 0, this);
    }
}
