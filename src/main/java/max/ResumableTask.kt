/*
 * Pairs a coroutine context with a callback that takes a result of type T.
 */
package max

import kotlin.coroutines.CoroutineContext

interface ResumableTask<in T> {
    val context: CoroutineContext
    fun resumeWith(result: T)
}
