package max;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "kotlinx.coroutines.selects.SelectImplementation", f = "Select.kt", l = {453, 456}, m = "doSelectSuspend")
public final class DoSelectSuspendContinuation extends CoroutineContinuationImpl {
    public int label;
    public Object result;
    public final SelectImplementation<Object> select;
    public SelectImplementation selectImpl;

    public DoSelectSuspendContinuation(SelectImplementation select, CoroutineContinuationImpl completion) {
        super(completion);
        this.select = select;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label tells doSelectSuspend this frame is being resumed with result, so
        // it reuses it rather than starting anew.
        this.label |= Integer.MIN_VALUE;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = SelectImplementation.fieldUpdater;
        return this.select.doSelectSuspend(this);
    }
}
