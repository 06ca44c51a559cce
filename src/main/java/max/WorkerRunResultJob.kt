/*
 * Runs a worker as a coroutine state machine. For expedited work on API levels below 31, it first
 * runs WorkForegroundJob on the main-thread executor. It then logs the start, gets a future from
 * workRequest.b() and awaits it through awaitWithin, returning that result. The label records the
 * resume point: 0 before starting, 1 after the foreground step and 2 after the await. Each launch
 * goes through create, so every run gets its own instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package max

import android.os.Build
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.jvm.functions.Function2

class WorkerRunResultJob(
    val worker: WorkerWrapperState,
    val workRequest: androidx.work.b,
    val step: WorkForegroundUpdater,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return WorkerRunResultJob(worker, workRequest, step, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (this.create(p1, p2) as WorkerRunResultJob).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The work spec is read again on every resume, because the state machine keeps no fields
        // apart from the label.
        val workSpec = worker.workSpec
        when (label) {
            0 -> {
                result.getOrThrow()
                val context = worker.context
                val taskExecutor = worker.taskExecutor
                // The label is set before the foreground step might suspend, so a resume lands in
                // case 1. When no step runs, control falls straight through to starting the work.
                label = 1
                // Expedited work below API level 31 first runs the foreground step on the main thread executor
                if (workSpec.expedited && Build.VERSION.SDK_INT < 31) {
                    val dispatcher = taskExecutor.mainThreadExecutor.asCoroutineDispatcher()
                    val block = WorkForegroundJob(workRequest, workSpec, step, context, null) as suspend CoroutineScope.() -> Any?
                    val outcome = suspend { withContext(dispatcher, block) }.startCoroutineUninterceptedOrReturn(this)
                    if (outcome === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
            1 -> result.getOrThrow()
            // Resuming after the await returns the awaited result as this coroutine's result.
            2 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        WorkLogger.get().debug(workerWrapperTag, "Starting work for " + workSpec.workerClassName)
        val future = workRequest.b()
        // The label is set before the await starts, so a suspended await resumes into case 2 and
        // returns its value.
        label = 2
        return suspend { future.awaitWithin(workRequest) }.startCoroutineUninterceptedOrReturn(this)
    }
}
