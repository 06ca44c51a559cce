package max

import max.AnalyticsStore as NetworkAnalytics
import kotlin.Pair as CreamPair

class NetworkAnalyticsSender(private val analytics: NetworkAnalytics, private val event: CreamPair<String, String>) {
    suspend fun attemptToSend() {
        analytics.config.let { config ->
            val callback = analytics.uploadCallback
            // The endpoint is fetched on every attempt rather than cached in this object.
            val endpoint = analytics.getEndpoint()
            config.sendAnalytics(event, callback, endpoint)
        }
    }
}
