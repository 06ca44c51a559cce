/*
 * Continuation for a suspending select. On resumption it stores the result, marks the label and
 * calls doSelectSuspend again on the owning SelectImplementation, which reads label and result to
 * pick up where it suspended.
 */
package max;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "kotlinx.coroutines.selects.SelectImplementation", f = "Select.kt", l = {453, 456}, m = "doSelectSuspend")
public final class DoSelectSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SelectImplementation<Object> select;
    public SelectImplementation selectImpl;

    public DoSelectSuspendContinuation(SelectImplementation select, ContinuationImpl completion) {
        super(completion);
        this.select = select;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumption and not a first call, so doSelectSuspend
        // reuses this continuation instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SelectImplementation.fieldUpdater;
        return this.select.doSelectSuspend(this);
    }
}
