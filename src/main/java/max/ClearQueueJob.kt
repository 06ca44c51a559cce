/*
 * Empties the given actor's queue by calling its clear when run.
 */
package max

class ClearQueueJob
    constructor(
        private val actor: NonRepeatingActor<*>
) {
    suspend fun run() {
        actor.clear()
    }
}
