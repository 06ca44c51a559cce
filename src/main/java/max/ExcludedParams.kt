package max

/**
 * Analytics parameter names whose values may identify the user. Values under [KEYS] and
 * [EXTRA_KEYS] are transformed per target wherever they occur, nested maps included
 * (JsonMap.AnalyticsTarget: hashed for the in-house reports, redacted in the log); the in-house
 * reports (AnalyticsReporter) leave out the parameters in [names] altogether.
 */
object ExcludedParams {
    // Guess: the network identifiers of DiagnosticsCollector's network info.
    @JvmField val KEYS: Set<String> = setOf("ssid", "bssid")
    @JvmField val EXTRA_KEYS: Set<String> = setOf("add", "gw")
    // Guess: the free text of error reports (Analytics.reportError).
    @JvmField val names: List<String> = listOf("Message")
}
