/*
 * Passes each sampled text from the ThrottleTextWatcher flow to its textCallback.
 */
package max

class ThrottleEmitCollector(private val owner: ThrottleTextWatcher) : suspend (String) -> Unit {

    override suspend fun invoke(value: String) {
        owner.textCallback(value)
    }
}
