/*
 * Continuation frame for WorkerRunner.runWorker: it keeps the resumed result and re-enters
 * runWorker with itself to carry on from its label.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "androidx.work.impl.WorkerWrapper", f = "WorkerWrapper.kt", l = {299}, m = "runWorker")
public final class WorkerRunContinuation extends ContinuationImpl {
    public WorkerRunContinuation(WorkerRunner workerRunner, ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.workerWrapper = workerRunner;
    }

    public WorkerRunner worker;
    public Object result;
    public final WorkerRunner workerWrapper;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this frame as being resumed, so runWorker reuses it
        // rather than starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return WorkerRunner.runWorker(this.workerWrapper, this);
    }
}
