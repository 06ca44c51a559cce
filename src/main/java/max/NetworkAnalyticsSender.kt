/*
 * Serves as a suspending coroutine body that sends one analytics event, given as a pair of
 * strings. The event goes through the store's config together with the store's upload callback and
 * endpoint. Invoking it with any scope just calls attemptToSend.
 */
package max


class NetworkAnalyticsSender(private val analytics: AnalyticsStore, private val event: Pair<String, String>) :
    suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** As the coroutine that AnalyticsStore's flush launches; the completion argument is unused. */
    constructor(analytics: AnalyticsStore, event: Pair<String, String>, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(analytics, event)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = attemptToSend()

    suspend fun attemptToSend() {
        analytics.config.let { config ->
            val callback = analytics.uploadCallback
            val endpoint = analytics.getEndpoint()
            config.sendAnalytics(event, callback, endpoint)
        }
    }
}
