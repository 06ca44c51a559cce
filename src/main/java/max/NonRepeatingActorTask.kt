/*
 * A suspending block that drains the actor's queue once when a coroutine runs it.
 */
package max

import kotlinx.coroutines.CoroutineScope

class NonRepeatingActorTask(
    private val actor: NonRepeatingActor<Any>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        actor.drainQueue()
    }
}
