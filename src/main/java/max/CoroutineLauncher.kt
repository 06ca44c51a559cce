package max

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches a block in a scope; for callers that pass launch's optional arguments explicitly. */
object CoroutineLauncher {
    /** Bit 1 of [defaults] leaves [context] at its default, bit 2 [start]. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
               block: suspend CoroutineScope.() -> Unit, defaults: Int): Job =
        scope.launch(
            if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start,
            block
        )

    /** Runs a block on [context] and blocks the calling thread until it returns its result. */
    @JvmStatic
    fun <T> runBlocking(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(context, block)
}
