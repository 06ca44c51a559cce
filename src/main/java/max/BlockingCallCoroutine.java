/*
 * Runs a blocking BlockingBody inside a coroutine so that cancelling the coroutine's parent job
 * may interrupt the thread doing the work. invoke builds a fresh instance through create, which
 * stores the scope in receiver, and then calls invokeSuspend. invokeSuspend reads that scope's
 * context and passes it to runInterruptible. runInterruptible registers an InterruptibleJob as a
 * completion handler on the context's job, checks the job's state, runs the block and then
 * disposes the job. An InterruptedException escaping this path is rethrown as a
 * CancellationException with the interruption as its cause.
 */
package max;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "kotlinx.coroutines.InterruptibleKt$runInterruptible$2", f = "Interruptible.kt", l = {}, m = "invokeSuspend")
public final class BlockingCallCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set only by create; invokeSuspend casts it to CoroutineScope, so a bare constructor call
    // leaves it null and invokeSuspend would fail.
    public Object receiver;
    public final BlockingBody block;

    public BlockingCallCoroutine(BlockingBody block, Continuation completion) {

        // The 2 is the lambda's arity, matching the two arguments of Function2.
        super(2, completion);
        this.block = block;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {

        BlockingCallCoroutine coroutine = new BlockingCallCoroutine(block, completion);
        coroutine.receiver = receiver;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object arg2) {

        return ((BlockingCallCoroutine) create((CoroutineScope) scope, (Continuation) arg2)).invokeSuspend(
                Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object o;
        CoroutineScope scope;

        // Rethrows at once if the resumed result is a failure, so the block never runs after a
        // failed resume.
        ResultKt.throwOnFailure(result);
        scope = (CoroutineScope) receiver;
        CoroutineContext context = scope.getCoroutineContext();
        try {
            o = runInterruptible(context);
        } catch (InterruptedException cause) {
            throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation")
                    .initCause(cause);
        }
        return o;
    }

    /**
     * Runs [block] while cancellation of the job of [context] may interrupt the current thread.
     */
    private Object runInterruptible(CoroutineContext context) throws InterruptedException {
        Object resultOrMarker;
        InterruptibleJob job;
        job = new InterruptibleJob();
        DisposableHandle handle = SharedHelpers.invokeOnCompletionHandler(
                SharedHelpers.requireJob(context), true, job);
        job.disposableHandle = handle;
        while (true) {
            {
                // State 0 leaves the loop once the compare-and-set succeeds, states 2 and 3 leave
                // at once, and any other value goes to failIllegalState.
                int expect = InterruptibleJob.stateUpdater.get(job);
                if (expect != 0) {
                    if (expect == 2 || expect == 3) {
                        break;
                    }
                    InterruptibleJob.failIllegalState(expect);
                    throw null;
                }
                if (InterruptibleJob.stateUpdater.compareAndSet(job, expect, 0)) {
                    break;
                }
            }
        }
        try {
            resultOrMarker = block.invoke();
        } finally {
            // In finally so the job is disposed whether block returns or throws.
            job.dispose();
        }
        return resultOrMarker;
    }
}
